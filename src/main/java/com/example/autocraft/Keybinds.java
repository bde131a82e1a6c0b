/*
 * Creates and registers the mod's two key bindings during client setup on the mod event bus; until
 * then both fields are null, which ClientEvents checks for.
 */
package com.example.autocraft;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "autocraft", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class Keybinds {
    public static KeyBinding OPEN_MENU;
    public static KeyBinding QUICK_CRAFT_LAST;

    private Keybinds() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        register();
    }

    public static void register() {
        OPEN_MENU = new KeyBinding("key.autocraft.open", GLFW.GLFW_KEY_R, "key.categories.autocraft");
        // The quick-craft binding starts unbound, so it does nothing until the player assigns a
        // key, while the open binding defaults to R.
        QUICK_CRAFT_LAST = new KeyBinding("key.autocraft.quick_last", GLFW.GLFW_KEY_UNKNOWN, "key.categories.autocraft");
        ClientRegistry.registerKeyBinding(OPEN_MENU);
        ClientRegistry.registerKeyBinding(QUICK_CRAFT_LAST);
    }
}
