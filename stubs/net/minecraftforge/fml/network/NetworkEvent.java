// Stand-in for Forge's network event context on the server.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

public class NetworkEvent {
    public static class Context {
        private final MinecraftServer server;
        public CompletableFuture<Void> work = CompletableFuture.completedFuture(null);

        public Context(MinecraftServer server) {
            this.server = server;
        }

        public ServerPlayerEntity getSender() {
            return server.player;
        }

        /** Runs the work on the server's main thread. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            work = CompletableFuture.runAsync(runnable, server.thread);
            return work;
        }

        /**
         * Ignored in this stub; Forge stores the flag on the context.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
