/*
 * A client-to-server message with no body, so encode writes nothing and decode returns a fresh
 * instance. Its handler runs on the main thread through enqueueWork. It takes the sender's
 * m_20191_ box, calls m_82400_ on it with 2.0, and collects the LivingEntity instances inside. It
 * then calls m_6469_ with amount 1.0f on each one other than the sender.
 */
package com.yourname.yourmod.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class PacketFight {

    public PacketFight() {}

    public static void encode(PacketFight msg, FriendlyByteBuf buf) {}

    public static PacketFight decode(FriendlyByteBuf buf) {
        return new PacketFight();
    }

    public static void handle(PacketFight msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            AABB box = player.m_20191_().m_82400_(2.0D);
            List<Entity> targets = player.m_284548_().m_6249_(player, box,
                    e -> e instanceof LivingEntity);
            for (Entity e : targets) {
                // Skips the sender itself, so the player never receives the 1.0f call from their
                // own packet.
                if (e == player) continue;
                ((LivingEntity) e).m_6469_(player.m_269291_().m_269075_(player), 1.0f);
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
