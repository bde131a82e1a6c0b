// Stand-in for the game's PacketBuffer: real bytes, read back in the order they were written.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import net.minecraft.util.ResourceLocation;

public class PacketBuffer {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] bytes;
    private int read;

    private int next() {
        if (bytes == null) {
            // Bytes are copied once, at the first read, so later writes are never read here; the
            // game's buffer reads them.
            bytes = written.toByteArray();
        }
        return bytes[read++];
    }

    /** A var-int: 7 bits a byte, low bits first, the top bit set while more follow. */
    public void func_150787_b(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
    }

    public int func_150792_a() {
        int value = 0;
        int shift = 0;
        int part;
        do {
            part = next();
            value |= (part & 0x7F) << shift;
            shift += 7;
        } while ((part & 0x80) != 0);
        return value;
    }

    public void func_192572_a(ResourceLocation id) {
        byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
        func_150787_b(text.length);
        written.write(text, 0, text.length);
    }

    public ResourceLocation func_192575_l() {
        byte[] text = new byte[func_150792_a()];
        for (int index = 0; index < text.length; index++) {
            text[index] = (byte) next();
        }
        return new ResourceLocation(new String(text, StandardCharsets.UTF_8));
    }

    public void writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return next() != 0;
    }
}
