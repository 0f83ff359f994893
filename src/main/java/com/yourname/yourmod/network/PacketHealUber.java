/*
 * Starts and runs a timed effect that links a healer to a target. handle is triggered by a message
 * with no body; it picks the target and stores it, with a tick count, in UBER_TARGET and
 * UBER_TIME. tick must then be called for the healer on each tick. Each call charges the healer's
 * Stats DT, counts down, reapplies three short effects to both players and keeps their m_21223_ at
 * least half of m_21233_. A missing entry, an unfound target, low DT or an expired count calls
 * cleanup, which removes both entries.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class PacketHealUber {

    private static final int BASE_DURATION = 8 * 20;   // 8 seconds

    public static final Map<UUID, UUID> UBER_TARGET = new HashMap<>();
    public static final Map<UUID, Integer> UBER_TIME = new HashMap<>();

    public PacketHealUber() {}

    public static void encode(PacketHealUber msg, FriendlyByteBuf buf) {}

    public static PacketHealUber decode(FriendlyByteBuf buf) {
        return new PacketHealUber();
    }

    public static void handle(PacketHealUber msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer healer = ctx.get().getSender();
            if (healer == null) return;

            UUID healerId = healer.m_20148_();

            UUID targetId = null;
            if (PacketHealBeam.HEAL_TARGET != null) {
                targetId = PacketHealBeam.HEAL_TARGET.get(healerId);
            }
            // With no beam target in PacketHealBeam, the healer becomes their own target.
            if (targetId == null) targetId = healerId;

            // If m_46003_ cannot find the stored target, both the target and targetId fall back to
            // the healer, so the stored id always matches the player used.
            Player target = healer.m_284548_().m_46003_(targetId);
            if (target == null) {
                target = healer;
                targetId = healerId;
            }

            int duration = BASE_DURATION;

            // The role is read for the target, not the healer. Example: the base is 160 ticks;
            // sans gives 200; papyrus or undyne gives 160 + 40 = 200.
            String role = Stats.getRole(targetId);
            if ("sans".equals(role)) {
                duration = 10 * 20;   // 10 seconds
            }
            if ("papyrus".equals(role) || "undyne".equals(role)) {
                duration += 40;       // +2 seconds
            }

            UBER_TARGET.put(healerId, targetId);
            UBER_TIME.put(healerId, duration);
        });

        ctx.get().setPacketHandled(true);
    }

    public static void tick(ServerPlayer healer) {
        UUID healerId = healer.m_20148_();
        Integer time = UBER_TIME.get(healerId);
        UUID targetId = UBER_TARGET.get(healerId);

        if (time == null || targetId == null) {
            cleanup(healer);
            return;
        }

        Player target = healer.m_284548_().m_46003_(targetId);
        if (target == null) {
            cleanup(healer);
            return;
        }

        // HEALER DT DRAIN — 10 DT / sec
        double dt = Stats.getDT(healerId);
        // Stopping when DT is below 0.5 keeps the stored DT from going negative.
        if (dt < 0.5) {
            cleanup(healer);
            return;
        }

        // 10 DT per second = 0.5 per tick
        dt -= 0.5;
        Stats.setDT(healerId, dt);

        // The count drops after DT is charged, so the call that reaches zero still costs 0.5 and
        // applies nothing. A duration of 160 gives 159 calls that apply effects.
        time--;
        if (time <= 0) {
            cleanup(healer);
            return;
        }

        UBER_TIME.put(healerId, time);

        // Each effect lasts only 10 ticks, so it runs out soon after tick stops being called or
        // cleanup runs.
        applyUber(healer);
        applyUber(target);

        clampHP(healer);
        clampHP(target);
    }

    private static void applyUber(Player p) {
        p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 10, 4, false, false));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 10, 0, false, false));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 10, 1, false, false));
    }

    private static void clampHP(Player p) {
        // Example: with m_21233_ of 20, any m_21223_ below 10 is set to 10.
        float min = p.m_21233_() * 0.5f;
        if (p.m_21223_() < min) p.m_21153_(min);
    }

    private static void cleanup(ServerPlayer healer) {
        UUID id = healer.m_20148_();
        UBER_TARGET.remove(id);
        UBER_TIME.remove(id);
    }
}
