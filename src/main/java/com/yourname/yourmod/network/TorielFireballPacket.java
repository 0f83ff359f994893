/*
 * Handles a request with no body for a fireball volley. Only senders whose Stats role is toriel
 * get it, and they must pay 18 through Stats.useStamina. That check runs after the role check, so
 * other roles are never charged. Nine SmallFireball entities are spawned side by side, all moving
 * the same way. The handler then adjusts living entities in a box around the player that is 20.0
 * wider on each call.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class TorielFireballPacket {

    public TorielFireballPacket() {}

    public static void encode(TorielFireballPacket msg, FriendlyByteBuf buf) {}

    public static TorielFireballPacket decode(FriendlyByteBuf buf) {
        return new TorielFireballPacket();
    }

    public static void handle(TorielFireballPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!Stats.hasRole(player.m_20148_(), "toriel")) return;

            if (!Stats.useStamina(player.m_20148_(), 18)) return;

            Vec3 look = player.m_20154_().m_82541_();
            // right is built from look and the vertical vector (0, 1, 0), and the loop places each
            // fireball beside the others along it.
            Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

            for (int i = -4; i <= 4; i++) {

                // For i from -4 to 4, the factor i * 0.55 runs from -2.2 to 2.2, giving nine
                // positions spaced 0.55 apart.
                Vec3 offset = right.m_82490_(i * 0.55);

                SmallFireball fireball = new SmallFireball(player.m_9236_(),
                        player,
                        look.f_82479_,
                        look.f_82480_,
                        look.f_82481_);

                // Only the x and z parts of the offset are used, and every fireball starts 1.5
                // above the player's m_20186_ value.
                fireball.m_6034_(
                        player.m_20185_() + offset.f_82479_,
                        player.m_20186_() + 1.5,
                        player.m_20189_() + offset.f_82481_
                );

                // Every fireball gets the same motion, look with factor 1.6, so the row travels in
                // parallel.
                Vec3 motion = look.m_82490_(1.6);
                fireball.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);

                player.m_9236_().m_7967_(fireball);
            }

            // Raise nearby living entities below 2 HP up to 2 HP
            player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(20.0))
                    .forEach(e -> {
                        // m_45933_ returns entities of any kind, so entities that are not
                        // LivingEntity are skipped here.
                        if (e instanceof LivingEntity living) {
                            float hp = living.m_21223_();
                            if (hp < 2.0f) {   // 2 HP = 1 heart
                                living.m_21153_(2.0f);
                            }
                        }
                    });
        });

        ctx.get().setPacketHandled(true);
    }
}
