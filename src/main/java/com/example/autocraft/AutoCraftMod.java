/*
 * Registers the mod's network handling when the mod instance is constructed and then logs a single
 * load message.
 */
package com.example.autocraft;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(AutoCraftMod.MOD_ID)
public class AutoCraftMod {
    public static final String MOD_ID = "autocraft";
    private static final Logger LOGGER = LogManager.getLogger();

    public AutoCraftMod() {
        NetworkHandler.register();
        LOGGER.info("AutoCraft loaded");
    }
}
