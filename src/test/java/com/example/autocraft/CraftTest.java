/*
 * Crafting through the mod is checked end to end by typing command sequences into the example
 * through Game and requiring given output lines in order. The checks cover the typed amount,
 * crafting all, running short of ingredients, shaped layouts in both grids, and re-crafting the
 * last recipe. Settings saved in the game directory must survive a second start, and bad saved
 * values must fall back.
 */
package com.example.autocraft;

import static com.example.autocraft.Game.ALL;
import static com.example.autocraft.Game.AMOUNT;
import static com.example.autocraft.Game.ESCAPE;
import static com.example.autocraft.Game.LOCKS;
import static com.example.autocraft.Game.OPEN;
import static com.example.autocraft.Game.ROW_1;
import static com.example.autocraft.Game.ROW_3;
import static com.example.autocraft.Game.has;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CraftTest {
    /**
     * Clicks inside the "Quick Last" button of a crafting screen, which ScreenTest finds at
     * 412,123 72x20.
     */
    private static final String QUICK_LAST = "click 420 130";

    @TempDir
    Path dir;

    @Test
    void craftsTheAmountThroughTheGridAndLeavesTheRestInTheInventory() throws Exception {
        // Key 259 is GLFW's backspace, clearing the amount field before "2" is typed. Two crafts
        // use 2 of 3 logs at 4 planks each, giving 8 planks and 1 log left, with the grid emptied
        // again.
        has(new Game(dir).play("give oak_log 3", "open inventory", OPEN, AMOUNT, "key 259", "type 2", "click " + ROW_3, "tick 10", "inv"),
            "status: Crafted 2 x Oak Planks", "slot 0: 8 oak_planks", "slot 1: 1 oak_log", "held: empty", "grid: [empty, empty, empty, empty]");
    }

    @Test
    void fewerIngredientsAllNoneAndATableRecipeInTheInventory() throws Exception {
        // 3 logs for an amount of 5 craft only 3, giving 12 planks. With 2 more logs and All on, 2
        // more crafts give 20 planks, and a third attempt finds nothing. At the table, row 1 is
        // Chest: 16 of the planks make 2 chests and leave 4. In the inventory the chest is then
        // refused as needing a table.
        has(new Game(dir).play("give oak_log 3", "open inventory", OPEN, AMOUNT, "key 259", "type 5", "click " + ROW_3, "tick 10",
            "give oak_log 2", ALL, "click " + ROW_3, "tick 10", "click " + ROW_3, "tick 5", "inv", ESCAPE, ESCAPE, "open workbench", OPEN,
            "click " + ROW_1, "tick 10", ESCAPE, ESCAPE, "open inventory", QUICK_LAST, "inv"),
            "status: Crafted only 3 of 5 x Oak Planks: out of ingredients", "status: Crafted 2 x Oak Planks",
            "status: Not enough items to craft Oak Planks", "slot 0: 20 oak_planks", "held: empty", "status: Crafted 2 x Chest",
            "status: This recipe needs a crafting table", "slot 0: 4 oak_planks", "slot 1: 2 chest");
    }

    @Test
    void shapedRecipesKeepTheirLayoutInBothGrids() throws Exception {
        // Row 5 of the inventory list is Torch: 1 coal and 1 stick give 4 torches and leave 7
        // sticks. The table's Ladder on row 3 takes exactly those 7, giving 3 ladders.
        has(new Game(dir).play("give coal 1", "give stick 8", "open inventory", OPEN, "click 200 256", "tick 5", ESCAPE, ESCAPE,
            "open workbench", OPEN, "key 266", "click " + ROW_3, "tick 5", "inv"),
            "status: Crafted 1 x Torch", "status: Crafted 1 x Ladder", "slot 0: 4 torch", "slot 1: 3 ladder");
    }

    @Test
    void theAmountCountsAsOneToTwoHundredFiftySix() throws Exception {
        // An amount of 0 is raised to 1, and 999999 is capped at 256. The later run needs enough
        // ticks for 256 crafts out of the remaining 319 logs.
        has(new Game(dir).play("give oak_log 320", "open inventory", OPEN, AMOUNT, "key 259", "type 0", "click " + ROW_3, "tick 10",
            AMOUNT, "key 259", "type 999999", "click " + ROW_3, "tick 270"),
            "status: Crafted 1 x Oak Planks", "status: Crafted 256 x Oak Planks");
    }

    @Test
    void theLastRecipeIsCraftedAgainByButtonShiftOpenKeyAndTheBoundKeyButNotFromTypedText() throws Exception {
        // Four crafts succeed: the button, Quick Last, shift with the open key, and the rebound
        // key 71 once the screen is closed. Key 71 does nothing before the rebind or while the
        // mod's screen has focus. 4 x 2 logs give 32 planks and leave 2 of the 10 logs.
        has(new Game(dir).play("open inventory", QUICK_LAST, "give oak_log 10", OPEN, AMOUNT, "key 259", "type 2", "click " + ROW_3, "tick 10",
            ESCAPE, QUICK_LAST, "tick 10", ESCAPE, "key 82 shift", "tick 10", "key 71", "bind key.autocraft.quick_last 71", OPEN, "key 71",
            "tick 10", ESCAPE, "key 71", "tick 10", "inv"),
            "status: No recipe has been crafted yet", "status: Crafted 2 x Oak Planks", "status: Crafted 2 x Oak Planks",
            "status: Crafted 2 x Oak Planks", "status: Crafted 2 x Oak Planks", "slot 0: 32 oak_planks", "slot 1: 2 oak_log");
    }

    @Test
    void aSecondStartKeepsTheSettingsAndBadValuesFallBack() throws Exception {
        Game game = new Game(dir);
        // The first run sets the x16 preset, All and Locks on, blocks Chest with a right click,
        // and crafts Oak Planks from row 5. The next run in the same directory shows all of that
        // again.
        game.play("give oak_log 1", "open workbench", OPEN, "click 230 125", ALL, LOCKS, "click " + ROW_1 + " right", "click 200 256", "tick 5");
        has(game.play("open workbench", OPEN, "show"), "text \"Chest\" at 219,156", "text \"LOCK\" at 421,158", "text \"Oak Planks\" at 219,252",
            "text \"GO\" at 427,254", "text \"Locks: On\" at 394,50", "text \"All: On\" at 334,50", "text \"x16\" at 298,50");
        // Every saved value is invalid except the blacklist, whose empty entries are skipped while
        // minecraft:chest (the colon escaped as properties require) stays blocked. That gives "6
        // of 7 recipes", defaults for the rest, and an inactive Last button.
        Files.write(dir.resolve("config/autocraft.properties"),
            "lastRecipe=Not An Id\nlastAmount=-3\ncraftAll=maybe\nshowBlocked=1\nblacklist=;minecraft\\:chest;;\n".getBytes());
        has(game.play("open workbench", OPEN, "show"), "text \"1\" at 366,95", "text \"Crafting Table\" at 219,156",
            "text \"Locks: Off\" at 388,50", "text \"All: Off\" at 322,50", "text \"x1\" at 292,50", "text \"6 of 7 recipes\" at 278,336",
            "widget \"Last\" at 332,121 56x18 inactive");
    }
}
