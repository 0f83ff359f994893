/*
 * Server handler for a payload-free packet that spawns one BeamEntity 1.5 along the sender's look
 * direction from m_146892_ and aims it the same way. Only a missing sender, a near-zero look
 * vector or a null entity stops it; there is no role or stamina check.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.entity.BeamEntity;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BeamPacket {

    public static void encode(BeamPacket msg, FriendlyByteBuf buf) {
        // empty
    }

    public static BeamPacket decode(FriendlyByteBuf buf) {
        return new BeamPacket();
    }

    public static void handle(BeamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = player.m_284548_();

            // Shoot in player look direction
            Vec3 dir = player.m_20154_();
            // A look vector whose m_82556_ is under 1.0E-4 spawns nothing, so the beam never gets
            // a degenerate direction.
            if (dir.m_82556_() < 1.0E-4) return;

            Vec3 start = player.m_146892_().m_82549_(dir.m_82490_(1.5));

            // A null result from m_20615_ ends the work before any positioning or spawning.
            BeamEntity beam = ModEntities.BEAM.get().m_20615_(level);
            if (beam == null) return;

            beam.m_6027_(start.f_82479_, start.f_82480_, start.f_82481_);
            beam.setDirection(dir);

            level.m_7967_(beam);
        });

        ctx.get().setPacketHandled(true);
    }
}
