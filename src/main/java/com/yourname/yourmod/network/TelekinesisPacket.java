/*
 * Carries an entity id and a grab flag from client to server, and the flag picks one of two paths
 * in the queued work. A grab stores the id in Stats for the sender; a release clears that record
 * and calls m_20242_(false) on the entity it named. encode writes the int and then the boolean,
 * and decode must read them in that order.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class TelekinesisPacket {

    private final int entityId;
    private final boolean grab;

    public TelekinesisPacket(int entityId, boolean grab) {
        this.entityId = entityId;
        this.grab = grab;
    }

    public static void encode(TelekinesisPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.grab);
    }

    public static TelekinesisPacket decode(FriendlyByteBuf buf) {
        return new TelekinesisPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(TelekinesisPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (msg.grab) {
                // only a Sans grabs, and only as near as the client picks from: 5 blocks ahead, its box widened by 1, stays within 10
                Entity target = player.m_284548_().m_6815_(msg.entityId);
                // All three must hold: the entity exists, the sender has the "sans" role, and it
                // is at most 10 blocks away. A refusal sends nothing back.
                if (target != null && Stats.hasRole(player.m_20148_(), "sans") && player.m_20270_(target) <= 10) {
                    Stats.setGrab(player.m_20148_(), msg.entityId);
                }
                return;
            }

            // release: give the held entity its gravity back
            Integer held = Stats.getGrab(player.m_20148_());
            // Cleared before the null check, so every release wipes the record whether or not
            // anything was held.
            Stats.clearGrab(player.m_20148_());
            if (held == null) return;

            Entity grabbed = player.m_284548_().m_6815_(held);
            if (grabbed != null) {
                grabbed.m_20242_(false);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}
