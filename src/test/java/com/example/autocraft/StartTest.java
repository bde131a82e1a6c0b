/*
 * The mod is checked as loaded by the example: its startup log line, its two key bindings, and its
 * network channel. The open key must open the screen from either grid or the world, but not over
 * the screen itself. Escape must return to the screen it came from, with that screen's buttons, or
 * to no screen. One test constructs the mod in-process and inspects the registered channel
 * directly.
 */
package com.example.autocraft;

import static com.example.autocraft.Game.ESCAPE;
import static com.example.autocraft.Game.OPEN;
import static com.example.autocraft.Game.has;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void theLoadedModOpensItsScreenOnTheOpenKey() throws Exception {
        List<String> out = new Game(dir).play("open inventory", OPEN, "show");
        // The mod's INFO line must be the first output, ahead of the bindings the example prints.
        assertTrue(out.get(0).endsWith("INFO AutoCraft loaded"), out.get(0));
        has(out, "binding \"Open AutoCraft\" key 82 in \"AutoCraft\"", "binding \"Quick Craft Last Recipe\" key -1 in \"AutoCraft\"",
            "channel autocraft:main version 3", "screen AutoCraftScreen", "text \"AutoCraft\" at 208,48");
    }

    @Test
    void theChannelCarriesTheRequestAndAcceptsOnlyItsOwnVersionOrNone() {
        // Constructing the mod is enough to register its channel in the static
        // NetworkRegistry.CHANNELS.
        new AutoCraftMod();
        SimpleChannel channel = NetworkRegistry.CHANNELS.get(new ResourceLocation("autocraft:main"));
        assertTrue(channel.messages.stream().anyMatch(message -> message.id == 0 && message.type == CraftRequestPacket.class));
        for (Predicate<String> accepts : List.of(channel.clientAcceptedVersions, channel.serverAcceptedVersions)) {
            // Both sides accept version "3", an absent channel or a vanilla peer, and reject the
            // older "2".
            assertTrue(accepts.test("3") && accepts.test(NetworkRegistry.ABSENT) && accepts.test(NetworkRegistry.ACCEPTVANILLA));
            assertFalse(accepts.test("2"));
        }
    }

    @Test
    void theOpenKeyOpensTheScreenFromBothGridsAndTheWorldButNotOverItself() throws Exception {
        // The second open key is ignored while the mod's screen is shown. Escape returns to the
        // table and then the world. Opening from the world lists 5 recipes, as the inventory grid
        // does.
        List<String> out = new Game(dir).play("open workbench", OPEN, OPEN, "show", ESCAPE, "show", ESCAPE, OPEN, "show");
        has(out, "screen AutoCraftScreen", "text \"7 of 7 recipes\" at 278,336", "screen CraftingScreen", "screen AutoCraftScreen",
            "text \"5 of 5 recipes\" at 278,336");
    }

    @Test
    void escapeGoesBackToTheScreenItCameFromWithItsButtonsOrToTheWorld() throws Exception {
        // Escape from a screen opened over the inventory restores the inventory screen with its
        // AutoCraft button. From one opened in the world it leaves no screen.
        List<String> out = new Game(dir).play("open inventory", OPEN, ESCAPE, "show", ESCAPE, "show", OPEN, ESCAPE, "show");
        has(out, "screen InventoryScreen", "widget \"AutoCraft\" at 412,101 72x20", "screen none", "screen none");
    }
}
