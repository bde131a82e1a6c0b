// Stand-in for Forge's SimpleChannel: keeps its messages and version rules. A message sent to the
// server goes through its encoder, real bytes, its decoder and its handler, on the integrated server.
package net.minecraftforge.fml.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {
    public final Supplier<String> version;
    public final Predicate<String> clientAcceptedVersions;
    public final Predicate<String> serverAcceptedVersions;
    public final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(Supplier<String> version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(id, type, encoder, decoder, handler));
    }

    /** Returns once the server has run the work that the handler queued. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type == message.getClass()).findFirst().get();
        PacketBuffer buffer = new PacketBuffer();
        // Forge writes the message index as a single byte; this stub writes a var-int.
        buffer.func_150787_b(sent.id);
        sent.encoder.accept(message, buffer);
        int id = buffer.func_150792_a();
        Message<M> received = (Message<M>) messages.stream().filter(m -> m.id == id).findFirst().get();
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.func_71410_x().server);
        // The handler runs on the caller's thread here; Forge runs it on a network thread.
        received.handler.accept(received.decoder.apply(buffer), () -> context);
        // Forge's sendToServer returns without waiting for the server; only this stub waits.
        context.work.join();
    }

    public static final class Message<M> {
        public final int id;
        public final Class<M> type;
        private final BiConsumer<M, PacketBuffer> encoder;
        private final Function<PacketBuffer, M> decoder;
        private final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private Message(int id, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.id = id;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }
}
