/*
 * A payload-free message that the server answers by giving its sender two effects, but only when
 * Stats lists that player's UUID under the role "papyrus". encode writes nothing and decode reads
 * nothing, so the packet's arrival alone is the request.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.network.NetworkEvent;

public class EatStonePacket {

    public static void encode(EatStonePacket msg, FriendlyByteBuf buf) {
        // no data
    }

    public static EatStonePacket decode(FriendlyByteBuf buf) {
        return new EatStonePacket();
    }

    public static void handle(EatStonePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "papyrus")) return;

            // 40 ticks at amplifier 6 and 400 ticks at amplifier 4; the two flags make both
            // effects ambient with their particles hidden.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 40, 6, true, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 400, 4, true, false));
        });

        ctx.get().setPacketHandled(true);
    }
}
