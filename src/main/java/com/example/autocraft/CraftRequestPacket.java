/*
 * Carries a craft request (recipe id, amount, craft-all flag) to the server and runs it there
 * through CraftManager.craftRecipe. encode and decode must keep the same field order (id, then
 * amount, then flag), or the fields are read back wrongly.
 */
package com.example.autocraft;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;

public class CraftRequestPacket {
    private final ResourceLocation recipeId;
    private final int amount;
    private final boolean craftAll;

    public CraftRequestPacket(ResourceLocation recipeId, int amount, boolean craftAll) {
        this.recipeId = recipeId;
        this.amount = amount;
        this.craftAll = craftAll;
    }

    public static void encode(CraftRequestPacket message, PacketBuffer buffer) {
        buffer.func_192572_a(message.recipeId);
        buffer.func_150787_b(message.amount);
        buffer.writeBoolean(message.craftAll);
    }

    public static CraftRequestPacket decode(PacketBuffer buffer) {
        return new CraftRequestPacket(buffer.func_192575_l(), buffer.func_150792_a(), buffer.readBoolean());
    }

    public static void handle(CraftRequestPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The craft is queued onto the main thread and dropped when there is no sending player;
        // the amount is passed on unchecked, because CraftManager does the range checks.
        context.enqueueWork(() -> {
            ServerPlayerEntity player = context.getSender();
            if (player == null) {
                return;
            }
            CraftManager.craftRecipe(player, message.recipeId, message.amount, message.craftAll);
        });
        context.setPacketHandled(true);
    }
}
