/*
 * Server handler for a data-free blink request. A sans player for whom Stats.useStamina accepts
 * COST is moved DISTANCE blocks along the horizontal part of their gaze, at the same height.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BlinkPacket {

    private static final double DISTANCE = 8.0;
    private static final int COST = 10;

    public static void encode(BlinkPacket msg, FriendlyByteBuf buf) {
        // no data
    }

    public static BlinkPacket decode(FriendlyByteBuf buf) {
        return new BlinkPacket();
    }

    public static void handle(BlinkPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "sans")) return;
            if (!Stats.useStamina(player.m_20148_(), COST)) return;

            Vec3 look = player.m_20154_();
            // Dropping the vertical part before normalizing keeps the step flat at 8 blocks: look
            // (0.6, -0.5, 0.8) becomes (4.8, 0, 6.4). Looking straight up or down leaves a
            // near-zero vector that normalizes to zero, so the player stays in place.
            Vec3 step = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_().m_82490_(DISTANCE);

            player.m_6021_(
                    player.m_20185_() + step.f_82479_,
                    player.m_20186_(),
                    player.m_20189_() + step.f_82481_
            );
            // Clearing the fall distance means any height built up before the blink is not counted
            // on landing.
            player.f_19789_ = 0.0f;
        });

        ctx.get().setPacketHandled(true);
    }
}
