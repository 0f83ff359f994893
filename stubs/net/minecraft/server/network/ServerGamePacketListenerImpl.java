// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl (Minecraft 1.20.1): the player's connection; packets are shown.
package net.minecraft.server.network;

import host.Out;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Prints the packet instead of sending it over the connection, unlike Minecraft.
     */
    public void m_9829_(Packet<?> packet) {
        String name = player.m_7755_().getString();
        if (packet instanceof ClientboundStopSoundPacket stop) {
            Out.line("[sound] " + name + " stops " + (stop.name() == null ? "every sound" : stop.name().toString()));
        } else {
            Out.line("[packet] " + name + " gets " + packet);
        }
    }
}
