/*
 * Carries one entity id from client to server, where a sender with the "sans" role gives that
 * entity two 2400-tick effects if it is living and close enough. encode writes the id as an int
 * and decode reads it back the same way. The checks and the effects run in the queued work.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

public class SlamEffectsPacket {

    // the client looks 20 blocks ahead
    private static final double RANGE = 21.0;

    private final int entityId;

    public SlamEffectsPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(SlamEffectsPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static SlamEffectsPacket decode(FriendlyByteBuf buf) {
        return new SlamEffectsPacket(buf.readInt());
    }

    public static void handle(SlamEffectsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "sans")) return;

            // Drops unknown ids, non-living entities and anything farther than RANGE; a target at
            // exactly 21 blocks still passes, since the test is strictly greater-than.
            if (!(player.m_284548_().m_6815_(msg.entityId) instanceof LivingEntity le) || player.m_20270_(le) > RANGE) return;

            le.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 2400, 3, false, false));
            le.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 2400, 0, false, false));
        });

        ctx.get().setPacketHandled(true);
    }
}
