// Stand-in for the game's integrated server: its one player and its main thread.
package net.minecraft.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.minecraft.entity.player.ServerPlayerEntity;

public class MinecraftServer {
    public final ServerPlayerEntity player;
    public final ExecutorService thread = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "Server thread");
        thread.setDaemon(true);
        return thread;
    });

    public MinecraftServer(ServerPlayerEntity player) {
        this.player = player;
    }
}
