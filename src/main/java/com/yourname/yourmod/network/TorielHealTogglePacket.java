/*
 * Each message with no body from a toriel-role player flips that player's entry in ACTIVE_HEALERS.
 * A present entry means active, and isActive reports this. The stored Boolean is always true; only
 * whether the key exists matters. Senders with any other role leave the map unchanged.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class TorielHealTogglePacket {

    public static final Map<UUID, Boolean> ACTIVE_HEALERS = new HashMap<>();

    public TorielHealTogglePacket() {}

    public static void encode(TorielHealTogglePacket msg, FriendlyByteBuf buf) {}

    public static TorielHealTogglePacket decode(FriendlyByteBuf buf) {
        return new TorielHealTogglePacket();
    }

    public static void handle(TorielHealTogglePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            UUID id = player.m_20148_();
            if (!Stats.hasRole(id, "toriel")) return;

            // Two packets in a row return the player to their starting state, since each one
            // toggles.
            if (ACTIVE_HEALERS.containsKey(id)) {
                ACTIVE_HEALERS.remove(id);
            } else {
                ACTIVE_HEALERS.put(id, true);
            }
        });

        ctx.get().setPacketHandled(true);
    }

    public static boolean isActive(UUID id) {
        return ACTIVE_HEALERS.containsKey(id);
    }
}
