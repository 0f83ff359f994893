/*
 * Server-side handler for an empty trigger packet. For a sender whose role is "asgore" and whose
 * stamina call succeeds, it fires a 5 by 5 wall of small fireballs along the sender's look
 * direction. Each fireball's burn time and an "asgoreDamage" float in its persistent data scale
 * with KR.getLV, so whatever reads that tag decides the damage dealt.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class AsgoreFirePacket {
    /**
     * The packet has no fields: its arrival is the whole message, so encoding writes nothing and
     * decoding builds a fresh instance.
     */
    public static void encode(AsgoreFirePacket msg, FriendlyByteBuf buf) {}
    public static AsgoreFirePacket decode(FriendlyByteBuf buf) { return new AsgoreFirePacket(); }
    public static void handle(AsgoreFirePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The spawning is queued as work for later, while handling itself returns at once.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A null sender means no server player sent it, so nothing happens.
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "asgore")) return;

            // Stamina cost for firing magic
            if (!Stats.useStamina(player.m_20148_(), 20)) return;

            Vec3 look = player.m_20154_().m_82541_();
            // Crossing the look vector with straight up gives a sideways axis for the wall's
            // columns.
            Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
            int lv = KR.getLV(player);

            // 5x5 wall facing direction: spawn 25 fireballs in a grid
            for (int i = -2; i <= 2; i++) {
                for (int j = -2; j <= 2; j++) {
                    // i steps 0.7 sideways and j steps 0.5 up, so the grid spans 2.8 by 2.0
                    // centred 1.5 above the player's position.
                    Vec3 offset = right.m_82490_(i * 0.7).m_82549_(new Vec3(0, 1, 0).m_82490_(j * 0.5));
                    SmallFireball fireball = new SmallFireball(player.m_9236_(), player, look.f_82479_, look.f_82480_, look.f_82481_);
                    fireball.m_6034_(player.m_20185_() + offset.f_82479_, player.m_20186_() + 1.5 + offset.f_82480_, player.m_20189_() + offset.f_82481_);
                    Vec3 motion = look.m_82490_(1.4);
                    fireball.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
                    // damage: 5 per LV, minus 7
                    float baseDamage = 5f;
                    // For LV 3 this gives 5 * 3 - 7 = 8; for LV 2 it gives 3.
                    float finalDamage = baseDamage * lv - 7.0F;
                    fireball.m_20254_(Math.max(1, lv)); // burns for LV seconds, at least 1
                    // custom damage stored in a tag
                    CompoundTag data = fireball.getPersistentData();
                    data.m_128350_("asgoreDamage", finalDamage);
                    player.m_9236_().m_7967_(fireball);
                }
            }
        });
        // Marked handled straight away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
