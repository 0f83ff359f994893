// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft 1.20.1): an in-memory byte buffer.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public interface Io<T> { T run() throws IOException; }

    private <T> T io(Io<T> op) {
        try { return op.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    private DataInputStream in() {
        // Reads see only bytes written before the first read, unlike Minecraft's Netty-backed
        // buffer.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public FriendlyByteBuf writeInt(int v) { io(() -> { out.writeInt(v); return null; }); return this; }
    public FriendlyByteBuf writeDouble(double v) { io(() -> { out.writeDouble(v); return null; }); return this; }
    public FriendlyByteBuf writeBoolean(boolean v) { io(() -> { out.writeBoolean(v); return null; }); return this; }
    /**
     * Java's modified UTF-8 with a two-byte length prefix.
     */
    public FriendlyByteBuf m_130070_(String s) { io(() -> { out.writeUTF(s); return null; }); return this; }
    public int readInt() { return io(() -> in().readInt()); }
    public double readDouble() { return io(() -> in().readDouble()); }
    public boolean readBoolean() { return io(() -> in().readBoolean()); }
    public String m_130277_() { return io(() -> in().readUTF()); }
    public int size() { return bytes.size(); }
}
