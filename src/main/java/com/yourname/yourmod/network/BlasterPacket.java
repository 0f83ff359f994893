/*
 * Server side of a data-free blaster request, run in the queued main-thread work. It spends 10
 * stamina through Stats.useStamina, then spawns a GasterBlasterEntity two blocks ahead of the
 * sender's eyes, aimed where the sender looks. Nothing spawns if the sender is missing, the
 * stamina call returns false, or the entity type yields no instance.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.GasterBlasterEntity;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BlasterPacket {

    public static void encode(BlasterPacket msg, FriendlyByteBuf buf) {
        // no data
    }

    public static BlasterPacket decode(FriendlyByteBuf buf) {
        return new BlasterPacket();
    }

    public static void handle(BlasterPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // stamina cost for blaster shot
            if (!Stats.useStamina(player.m_20148_(), 10)) {
                return;
            }

            ServerLevel level = player.m_284548_();

            // Look direction and position in front of the player's eyes
            Vec3 look = player.m_20154_();
            // A look vector with squared length under 1.0E-4 is too short to give a usable
            // direction, so it falls back to +Z. Otherwise it is made unit length, so the 2-block
            // offset and the blaster's direction are exact.
            if (look.m_82556_() < 1.0E-4) {
                look = new Vec3(0, 0, 1);
            } else {
                look = look.m_82541_();
            }

            Vec3 eyePos = player.m_146892_();
            Vec3 spawnPos = eyePos.m_82549_(look.m_82490_(2.0));

            GasterBlasterEntity blaster = ModEntities.GASTER_BLASTER.get().m_20615_(level);
            if (blaster == null) return;

            blaster.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            blaster.setDirection(look);

            level.m_7967_(blaster);
        });

        context.setPacketHandled(true);
    }
}
