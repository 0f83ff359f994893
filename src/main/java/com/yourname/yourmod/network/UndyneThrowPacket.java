/*
 * Handles a request with no body from an undyne-role player to either throw or grab. When
 * UndynePrimary.isHolding is true, the work goes to UndynePrimary.handleThrow. Otherwise the
 * nearest eligible entity in a box stretched along the player's m_20154_ vector goes to
 * UndynePrimary.handleGrab. If no entity is eligible, nothing happens.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.UndynePrimary;
import com.yourname.yourmod.entity.SpearEntity;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class UndyneThrowPacket {

    public UndyneThrowPacket() {}

    public static void encode(UndyneThrowPacket msg, FriendlyByteBuf buf) {}

    public static UndyneThrowPacket decode(FriendlyByteBuf buf) {
        return new UndyneThrowPacket();
    }

    public static void handle(UndyneThrowPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            System.out.println("UNDYNE THROW PACKET RECEIVED");

            if (!Stats.hasRole(player.m_20148_(), "undyne")) return;

            if (UndynePrimary.isHolding(player)) {
                UndynePrimary.handleThrow(player);
                return;
            }

            Vec3 look = player.m_20154_();
            // The search box starts from the player's m_20191_ box, has m_82369_ applied with look
            // at factor 5.0, then m_82400_ with 1.5.
            AABB searchBox = player.m_20191_()
                    .m_82369_(look.m_82490_(5.0))
                    .m_82400_(1.5);

            List<Entity> list = player.m_9236_().m_45933_(player, searchBox);

            Entity target = null;
            double closest = Double.MAX_VALUE;

            for (Entity e : list) {
                if (e == player) continue;
                if (!e.m_6084_()) continue;
                if (e.m_20159_()) continue;
                // Projectiles are skipped except SpearEntity, so a spear can still be picked.
                // Entities with m_6084_ false or m_20159_ true are skipped as well.
                if (e instanceof Projectile && !(e instanceof SpearEntity)) continue;
                // The comparison uses a strict less-than, so on a tie the first entity in list
                // order wins. Starting closest at Double.MAX_VALUE lets any finite distance
                // replace it.
                double d = e.m_20280_(player);
                if (d < closest) {
                    closest = d;
                    target = e;
                }
            }

            if (target != null) {
                UndynePrimary.handleGrab(player, target);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}
