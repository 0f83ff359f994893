// Stand-in for net.minecraft.network.protocol.Packet (Minecraft 1.20.1): a packet the server sends a client.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
