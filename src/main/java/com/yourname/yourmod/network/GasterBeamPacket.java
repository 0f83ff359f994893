/*
 * Server side of a data-free beam request. It charges 25 through GasterStats.useVoid, or tells the
 * sender it lacks void and stops. A ray from the eyes along the look direction runs up to 100
 * blocks, stops at the first block collider and ignores fluids. Living entities near that segment
 * take 8 damage and two 7200-tick effects, and the sender then gets a 40-tick effect.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.GasterStats;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class GasterBeamPacket {

    public static void encode(GasterBeamPacket msg, FriendlyByteBuf buf) {
        // no data
    }

    public static GasterBeamPacket decode(FriendlyByteBuf buf) {
        return new GasterBeamPacket();
    }

    public static void handle(GasterBeamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            UUID id = player.m_20148_();
            int cost = 25; // void cost for beam
            if (!GasterStats.useVoid(id, cost)) {
                player.m_5661_(Component.m_237113_("§5[INSUFFICIENT VOID]"), true);
                return;
            }

            Level level = player.m_9236_();
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            Vec3 end = start.m_82549_(look.m_82490_(100));

            // beam stops at the first block hit, up to 100 blocks
            HitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            Vec3 finalPos = hit.m_82450_();

            // box spanning the beam, inflated by 2 on every side
            AABB box = new AABB(start, finalPos).m_82400_(2.0);
            List<LivingEntity> targets = level.m_45976_(LivingEntity.class, box);
            Vec3 beam = finalPos.m_82546_(start);
            for (LivingEntity e : targets) {
                if (e == player) continue;
                // of those, only the ones within 2 blocks of the beam line itself
                Vec3 rel = e.m_20182_().m_82520_(0, e.m_20206_() / 2, 0).m_82546_(start);
                // along is the target's projection onto the beam as a fraction of its length,
                // clamped to 0..1 so the nearest point stays on the segment; a zero-length beam
                // uses the start. Example: beam (10,0,0) and rel (12,1,0) give 120 / 100 = 1.2,
                // clamped to 1, so the nearest point is (10,0,0), the distance is about 2.24, and
                // the target is skipped.
                double along = beam.m_82556_() > 0 ? Math.max(0, Math.min(1, rel.m_82526_(beam) / beam.m_82556_())) : 0;
                if (rel.m_82554_(beam.m_82490_(along)) > 2.0) continue;
                // deal 8 damage, apply two 6-minute effects
                e.m_6469_(player.m_269291_().m_269425_(), 8.0F);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20*60*6, 1));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20*60*6, 0));
            }

            // Small self-recoil for beams for balance
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20*2, 1)); // 2s self-recoil
        });
        // Marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
