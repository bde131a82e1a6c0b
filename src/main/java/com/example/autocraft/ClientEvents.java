/*
 * Opens the auto-craft screen or repeats the last saved recipe in response to keys, buttons and
 * ticks. Key presses and the two buttons added to crafting and inventory screens end either in an
 * AutoCraftScreen or in tryQuickCraftLast. tryQuickCraftLast checks the open screen and container,
 * reads the last recipe id, amount text and craft-all flag from AutoCraftPreferences, and hands
 * them to ClientCraftExecutor. At the end of each unpaused tick, ClientCraftExecutor is advanced.
 */
package com.example.autocraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.CraftingScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "autocraft", value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // The key fields stay null until Keybinds registers them during client setup, so key
        // events before then are ignored.
        if (minecraft.field_71439_g == null || Keybinds.OPEN_MENU == null) {
            return;
        }
        // Only the initial press counts; release and repeat events are ignored, so holding a key
        // does not trigger crafts over and over.
        if (event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }
        // The quick-craft key is tested before the open key, so if both share a key the quick
        // craft wins and no screen opens.
        if (Keybinds.QUICK_CRAFT_LAST != null && Keybinds.QUICK_CRAFT_LAST.func_197976_a(event.getKey(), event.getScanCode())) {
            tryQuickCraftLast(minecraft);
            return;
        }
        if (!Keybinds.OPEN_MENU.func_197976_a(event.getKey(), event.getScanCode())) {
            return;
        }
        if (minecraft.field_71462_r instanceof AutoCraftScreen) {
            return;
        }
        // While Shift is held, the open key repeats the last recipe instead of opening the screen.
        if (Screen.func_231173_s_()) {
            tryQuickCraftLast(minecraft);
            return;
        }
        // A null result means the auto-craft screen cannot start from the current screen, so the
        // key press is dropped without a message.
        AutoCraftScreen autoCraftScreen = createAutoCraftScreen(minecraft.field_71462_r);
        if (autoCraftScreen != null) {
            minecraft.func_147108_a(autoCraftScreen);
        }
    }

    @SubscribeEvent
    public static void onCraftingScreenInit(GuiScreenEvent.InitGuiEvent.Post event) {
        Screen screen = event.getGui();
        if (!(screen instanceof ContainerScreen)) {
            return;
        }
        if (!(screen instanceof CraftingScreen) && !(screen instanceof InventoryScreen)) {
            return;
        }

        ContainerScreen<?> containerScreen = (ContainerScreen<?>) screen;
        // Buttons sit 4 pixels right of the container's right edge; a left of 100 and width 176
        // give x 280. The second button is 22 lower, leaving a 2-pixel gap under the 20-high first
        // one.
        int buttonX = containerScreen.getGuiLeft() + containerScreen.getXSize() + 4;
        int buttonY = containerScreen.getGuiTop() + 4;

        event.addWidget(new Button(buttonX, buttonY, 72, 20,
            new TranslationTextComponent("screen.autocraft.open_workbench"),
            button -> Minecraft.func_71410_x().func_147108_a(new AutoCraftScreen(screen))));
        event.addWidget(new Button(buttonX, buttonY + 22, 72, 20,
            new TranslationTextComponent("screen.autocraft.quick_last"),
            button -> tryQuickCraftLast(Minecraft.func_71410_x())));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Forge fires this event at both the start and end of a tick; keeping only END advances
        // the executor once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        // While the game is paused, queued crafts are not advanced.
        if (minecraft.func_147113_T()) {
            return;
        }

        ClientCraftExecutor.tick();
    }

    /**
     * From a crafting or inventory screen, the new screen is given that screen. With no screen
     * open, the no-argument form is used, but only while the player's container is a workbench or
     * player container. Anything else, including no player, gives null.
     */
    private static AutoCraftScreen createAutoCraftScreen(Screen currentScreen) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return null;
        }

        if (currentScreen instanceof CraftingScreen || currentScreen instanceof InventoryScreen) {
            return new AutoCraftScreen(currentScreen);
        }

        if (currentScreen == null && (minecraft.field_71439_g.field_71070_bA instanceof WorkbenchContainer
            || minecraft.field_71439_g.field_71070_bA instanceof PlayerContainer)) {
            return new AutoCraftScreen();
        }

        return null;
    }

    private static void tryQuickCraftLast(Minecraft minecraft) {
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }
        // On any screen but the two crafting screens, such as chat or this mod's own text boxes, a
        // key is typed text, so nothing is crafted.
        Screen screen = minecraft.field_71462_r;
        if (screen != null && !(screen instanceof CraftingScreen) && !(screen instanceof InventoryScreen)) {
            return;
        }

        // Without a workbench or player container behind the player there is no grid to craft in,
        // so a message is shown instead.
        if (!(player.field_71070_bA instanceof WorkbenchContainer) && !(player.field_71070_bA instanceof PlayerContainer)) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.open_inventory_or_workbench"), true);
            return;
        }

        ResourceLocation lastRecipeId = AutoCraftPreferences.getLastRecipeId().orElse(null);
        if (lastRecipeId == null) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.no_last_recipe"), true);
            return;
        }

        ClientCraftExecutor.craftRecipe(lastRecipeId, getSavedAmount(), AutoCraftPreferences.isCraftAllMode());
    }

    /**
     * The saved text is parsed and raised to at least 1: "0" or "-4" gives 1 and "12" gives 12.
     * Text that does not parse, such as "abc" or a number beyond the int range, falls back to 1.
     */
    private static int getSavedAmount() {
        String amountText = AutoCraftPreferences.getLastAmountText();
        try {
            return Math.max(1, Integer.parseInt(amountText));
        } catch (NumberFormatException exception) {
            return 1;
        }
    }
}
