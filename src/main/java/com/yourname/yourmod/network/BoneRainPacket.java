/*
 * Server handler that drops BONES blue, papyrus-mode bones for a papyrus player onto a spot 6
 * blocks ahead along their horizontal gaze. Each bone starts 10 blocks above that spot, scattered
 * up to 3 blocks on x and z, and falls straight down at 1.2 blocks per tick.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.BoneType;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BoneRainPacket {

    private static final int BONES = 12;

    public static void encode(BoneRainPacket msg, FriendlyByteBuf buf) {
        // no data
    }

    public static BoneRainPacket decode(FriendlyByteBuf buf) {
        return new BoneRainPacket();
    }

    public static void handle(BoneRainPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!Stats.hasRole(player.m_20148_(), "papyrus")) return;

            ServerLevel level = player.m_284548_();
            Vec3 look = player.m_20154_();
            // The centre is level with the player's feet, since only the horizontal look counts;
            // looking straight up or down gives a zero direction and centres the rain on the
            // player.
            Vec3 center = player.m_20182_().m_82549_(new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_().m_82490_(6.0));

            for (int i = 0; i < BONES; i++) {
                BoneProjectileEntity bone = ModEntities.BONE_PROJECTILE.get().m_20615_(level);
                // A failed create ends the whole loop, but bones spawned earlier stay in the
                // world.
                if (bone == null) return;

                // nextDouble lies in [0, 1), so the offset lies in [-3, 3); for example, 0.9 gives
                // 2.4.
                double dx = (player.m_217043_().m_188500_() - 0.5) * 6.0;
                double dz = (player.m_217043_().m_188500_() - 0.5) * 6.0;

                bone.m_5602_(player);
                bone.m_6034_(center.f_82479_ + dx, center.f_82480_ + 10.0, center.f_82481_ + dz);
                bone.m_20256_(new Vec3(0, -1.2, 0));
                bone.m_36781_(0.0D);
                bone.setBoneType(BoneType.BLUE);
                bone.setPapyrusMode(true);

                level.m_7967_(bone);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}
