/*
 * Handles a data-free shockwave request on the server, inside the queued main-thread work. It
 * stops unless the sender holds the "asgore" role and Stats.useStamina accepts a cost of 25. It
 * then damages and pushes every other living entity in a box around the sender and calls
 * m_20254_(30) on each. Damage grows with the value KR.getLV returns for the player.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class AsgoreShockwavePacket {
    public static void encode(AsgoreShockwavePacket msg, FriendlyByteBuf buf) {}
    public static AsgoreShockwavePacket decode(FriendlyByteBuf buf) { return new AsgoreShockwavePacket(); }
    public static void handle(AsgoreShockwavePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "asgore")) return;

            // Stamina cost for shockwave
            if (!Stats.useStamina(player.m_20148_(), 25)) return;

            Vec3 center = player.m_20182_();
            double radius = 6.0;
            AABB box = new AABB(center, center).m_82400_(radius);
            List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, box, e -> e != player);

            int lv = KR.getLV(player);
            // Each LV adds 2, so at LV 3 every target takes 4 + 3 * 2 = 10.
            float baseDamage = 4f + lv * 2f; // base 4 + 2 per LV
            for (LivingEntity le : targets) {
                // knockback
                Vec3 dir = le.m_20182_().m_82546_(center).m_82541_();
                Vec3 kb = dir.m_82490_(1.8); // moderate knockback
                le.m_5997_(kb.f_82479_, 0.4, kb.f_82481_);
                le.m_6469_(player.m_269291_().m_269549_(), baseDamage);
                le.m_20254_(30);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
