/*
 * The mod's screen is checked through the example's printed text and widgets. Coordinates belong
 * to a 640x360 screen, list rows are 24 pixels apart from y 156, and each page holds five recipes.
 * The table lists seven recipes over two pages; the inventory grid lists the five that fit 2x2.
 */
package com.example.autocraft;

import static com.example.autocraft.Game.ALL;
import static com.example.autocraft.Game.AMOUNT;
import static com.example.autocraft.Game.LAST;
import static com.example.autocraft.Game.LOCKS;
import static com.example.autocraft.Game.OPEN;
import static com.example.autocraft.Game.ROW_1;
import static com.example.autocraft.Game.ROW_3;
import static com.example.autocraft.Game.SEARCH;
import static com.example.autocraft.Game.has;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenTest {
    private static final String PAGE_1 = "text \"Page 1 of 2\" at 287,324";
    private static final String PAGE_2 = "text \"Page 2 of 2\" at 287,324";

    @TempDir
    Path dir;

    @Test
    void theCraftingScreensShowButtonsThatOpenTheScreenAndCraftTheLastRecipe() throws Exception {
        // 420,130 lies in the Quick Last button and 420,105 in the AutoCraft button, per the
        // widget bounds printed first.
        List<String> out = new Game(dir).play("open workbench", "show", "click 420 130", "click 420 105", "show");
        has(out, "screen CraftingScreen", "widget \"AutoCraft\" at 412,101 72x20", "widget \"Quick Last\" at 412,123 72x20",
            "status: No recipe has been crafted yet", "screen AutoCraftScreen");
    }

    @Test
    void theListHoldsTheRecipesThatFitTheGridByNameFiveAPage() throws Exception {
        // Key 267 (GLFW page down) moves to page 2, and the Previous and Next clicks and key 266
        // (page up) return to page 1. Page 2 holds only Stick and Torch, so its third row is
        // hidden. The Previous button is inactive on page 1 and Next on page 2.
        List<String> out = new Game(dir).play("open workbench", OPEN, "show", "key 267", "show", "click 180 295", "show", "click 400 295",
            "key 266", "show", "key 256", "key 256", "open inventory", OPEN, "show");
        has(out, "text \"Chest\" at 219,156", "text \"minecraft:chest\" at 219,166", "text \"Crafting Table\" at 219,180",
            "text \"Ladder\" at 219,204", "text \"Oak Button\" at 219,228", "text \"Oak Planks\" at 219,252", PAGE_1,
            "text \"7 of 7 recipes\" at 278,336", "widget \"Previous\" at 170,289 78x18 inactive", "widget \"Next\" at 392,289 78x18",
            "text \"Stick\" at 219,156", "text \"Torch\" at 219,180", PAGE_2, "widget \"\" at 186,247 268x22 hidden",
            "widget \"Next\" at 392,289 78x18 inactive", PAGE_1, PAGE_1,
            "text \"Crafting Table\" at 219,156", "text \"Oak Button\" at 219,180", "text \"Torch\" at 219,252", "text \"5 of 5 recipes\" at 278,336");
        // The special repair recipe appears neither by name nor by id.
        assertFalse(out.contains("text \"Repair Item\" at 219,156") || out.contains("text \"minecraft:repair_item\" at 219,166"));
    }

    @Test
    void typingFiltersByNameOrIdFromPageOne() throws Exception {
        // PLANK matches Oak Planks regardless of case. Five backspaces clear its five letters, and
        // minecraft:st then matches only by id. zzz is appended to that text, so nothing matches,
        // yet the total stays 7.
        List<String> out = new Game(dir).play("open workbench", OPEN, "key 267", "type PLANK", "show", "key 259", "key 259", "key 259",
            "key 259", "key 259", "type minecraft:st", "show", "type zzz", "show");
        has(out, "text \"Oak Planks\" at 219,156", "text \"Page 1 of 1\" at 287,324", "text \"1 of 7 recipes\" at 278,336",
            "text \"Stick\" at 219,156", "text \"1 of 7 recipes\" at 278,336", "text \"0 of 7 recipes\" at 278,336",
            "text \"No recipes found\" at 272,202");
    }

    @Test
    void theSelectionMovesAcrossPagesAndEachWayOfCraftingCraftsIt() throws Exception {
        // Five presses of key 264 (down) from Chest reach Stick, the sixth recipe, on page 2.
        // Scrolls and key 265 (up) end on Oak Planks, back on page 1. Enter, keypad Enter and the
        // button at 300,295 each craft one Oak Planks. The 12 planks from 3 logs then make a
        // chest, leaving 4 planks and 6 logs.
        List<String> out = new Game(dir).play("give oak_log 9", "open workbench", OPEN, "key 264", "key 264", "key 264", "key 264",
            "key 264", "show", "scroll 0 0 1", "key 265", "scroll 0 0 -1", "show", "key 257", "tick 5", "key 335", "tick 5",
            "click 300 295", "tick 5", "click " + ROW_1, "tick 5", "inv");
        has(out, "text \"Selected: Stick\" at 275,311", PAGE_2, "text \"Selected: Oak Planks\" at 260,311", PAGE_1,
            "status: Crafted 1 x Oak Planks", "status: Crafted 1 x Oak Planks", "status: Crafted 1 x Oak Planks",
            "status: Crafted 1 x Chest", "slot 0: 4 oak_planks", "slot 1: 6 oak_log", "slot 2: 1 chest");
    }

    @Test
    void theAmountTakesDigitsPresetsAndAll() throws Exception {
        // Letters are dropped from a typed amount, so 1a6 reads 16. The preset at 280,125 sets 64.
        // With the field cleared and All on, the label shows x1.
        List<String> out = new Game(dir).play("open inventory", OPEN, AMOUNT, "key 259", "type 1a6", "show", "click 280 125", "show",
            AMOUNT, "key 259", "key 259", ALL, "show");
        has(out, "text \"16\" at 366,95", "text \"x16\" at 286,50", "text \"x64\" at 286,50", "text \"All: On\" at 328,50",
            "text \"x1\" at 298,50");
    }

    @Test
    void theScreenDrawsItsTextsBadgesAndTheHoveredRowsTooltip() throws Exception {
        // The first run makes Oak Planks the last recipe. The second blocks Crafting Table and
        // turns Locks on so it shows with LOCK. It moves the selection up to Oak Button (marked
        // GO) and hovers row 3 for the tooltip, while Oak Planks keeps LAST.
        Game game = new Game(dir);
        game.play("give oak_log 1", "open inventory", OPEN, "click " + ROW_3, "tick 5");
        List<String> out = game.play("give oak_log 1", "open inventory", OPEN, "click " + ROW_1 + " right", LOCKS, "key 265", "show " + ROW_3);
        has(out, "text \"Name or id\" at 186,95", "text \"1\" at 366,95", "text \"Crafting Table\" at 219,156", "text \"LOCK\" at 421,158",
            "text \"Oak Button\" at 219,180", "text \"GO\" at 427,182", "text \"Oak Planks\" at 219,204", "text \"minecraft:oak_planks\" at 219,214",
            "text \"LAST\" at 421,206", "text \"Oak Planks\" at 212,196", "text \"AutoCraft\" at 208,48",
            "text \"Craft what fits the open grid\" at 208,60", "text \"Locks: On\" at 394,50", "text \"All: Off\" at 328,50",
            "text \"x1\" at 298,50", "text \"Search\" at 186,85", "text \"Amount\" at 365,85", "text \"Recipes\" at 186,138",
            "text \"Selected: Oak Button\" at 260,311", "text \"Page 1 of 1\" at 287,324", "text \"5 of 5 recipes\" at 278,336");
    }

    @Test
    void aRightClickBlocksARecipeWhichIsHiddenAndRefused() throws Exception {
        // Blocking hides Chest (6 of 7) until Locks is on. Clicking it is then refused and leaves
        // the 8 planks untouched. A second right click unblocks it.
        List<String> out = new Game(dir).play("give oak_planks 8", "open workbench", OPEN, "click " + ROW_1 + " right", "show", LOCKS,
            "show", "click " + ROW_1, "tick 5", "inv", "click " + ROW_1 + " right");
        has(out, "status: Blocked Chest", "text \"Crafting Table\" at 219,156", "text \"6 of 7 recipes\" at 278,336",
            "text \"Chest\" at 219,156", "text \"LOCK\" at 421,158", "text \"Locks: On\" at 394,50", "status: This recipe is blocked",
            "slot 0: 8 oak_planks", "status: Unblocked Chest");
    }

    @Test
    void theLastRecipeIsSelectedOnOpenAndTheLastButtonBringsItBack() throws Exception {
        // Four downs from Chest reach Oak Planks, which Enter crafts, so the next run opens with
        // it selected.
        Game game = new Game(dir);
        game.play("give oak_log 1", "open workbench", OPEN, "key 264", "key 264", "key 264", "key 264", "key 257", "tick 5");
        // Last clears the search text and reselects Oak Planks. After Oak Planks is blocked, Last
        // turns Locks on so it can still be shown.
        List<String> out = game.play("open workbench", OPEN, "show", "key 264", SEARCH, "type chest", LAST, "show",
            "click 200 256 right", LAST, "show");
        has(out, "text \"Oak Planks\" at 219,252", "text \"GO\" at 427,254", "text \"Selected: Oak Planks\" at 260,311",
            "text \"Name or id\" at 186,95", "text \"Oak Planks\" at 219,252", "text \"GO\" at 427,254", "status: Blocked Oak Planks",
            "text \"LOCK\" at 421,254", "text \"Locks: On\" at 394,50", "text \"Selected: Oak Planks\" at 260,311");
    }
}
