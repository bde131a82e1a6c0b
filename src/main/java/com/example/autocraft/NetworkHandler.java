/*
 * Defines the mod's one network channel and registers the craft request message on it, once.
 */
package com.example.autocraft;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "3";
    /**
     * Both sides accept a peer with the same protocol version, without this channel, or accepting
     * vanilla, so connecting to a side without the mod is allowed.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("autocraft", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version) || NetworkRegistry.ABSENT.equals(version)
            || NetworkRegistry.ACCEPTVANILLA.equals(version),
        version -> PROTOCOL_VERSION.equals(version) || NetworkRegistry.ABSENT.equals(version)
            || NetworkRegistry.ACCEPTVANILLA.equals(version)
    );

    private static int packetId = 0;
    /**
     * Guards register so a second call does not add the message again under the next id;
     * CraftRequestPacket keeps id 0.
     */
    private static boolean registered = false;

    private NetworkHandler() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        CHANNEL.registerMessage(packetId++, CraftRequestPacket.class, CraftRequestPacket::encode, CraftRequestPacket::decode, CraftRequestPacket::handle);
        registered = true;
    }
}
