/*
 * Lets a client set or clear the player its heal beam points at. The choice is stored server-side
 * in HEAL_TARGET, keyed by the healer's m_20148_ value and holding the target's m_20148_ value.
 * encode and decode move the single int in the same order. hasBeam and getTarget read the map, and
 * PacketHealUber reads HEAL_TARGET directly to pick its target.
 */
package com.yourname.yourmod.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class PacketHealBeam {

    private final int targetId;

    public static final Map<UUID, UUID> HEAL_TARGET = new HashMap<>();

    public PacketHealBeam(int targetId) {
        this.targetId = targetId;
    }

    public static void encode(PacketHealBeam msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.targetId);
    }

    public static PacketHealBeam decode(FriendlyByteBuf buf) {
        return new PacketHealBeam(buf.readInt());
    }

    public static void handle(PacketHealBeam msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer healer = ctx.get().getSender();
            if (healer == null) return;
            // A target id of -1 is the clear signal: the sender's entry is removed and no lookup
            // happens.
            if (msg.targetId == -1) { HEAL_TARGET.remove(healer.m_20148_()); return; }

            Entity e = healer.m_284548_().m_6815_(msg.targetId);
            if (!(e instanceof Player target)) return;

            // A request is dropped and any earlier target kept when the entity is not a Player or
            // when m_20270_ to it is over 30.
            if (healer.m_20270_(target) > 30) return;

            HEAL_TARGET.put(healer.m_20148_(), target.m_20148_());
        });

        ctx.get().setPacketHandled(true);
    }

    public static boolean hasBeam(UUID healer) {
        return HEAL_TARGET.containsKey(healer);
    }

    public static UUID getTarget(UUID healer) {
        return HEAL_TARGET.get(healer);
    }
}
