/*
 * Server handler that fires one bone projectile from a sans or papyrus player on an empty request.
 * The bone spawns one block ahead of the eyes and moves along the gaze at 1.5 blocks per tick. It
 * is blue, with papyrus mode set only for a papyrus shooter, and the bone-shot sound then plays at
 * the player's feet.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.ModSounds;
import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.BoneType;
import com.yourname.yourmod.entity.ModEntities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BonePacket {

    public static void encode(BonePacket msg, FriendlyByteBuf buf) {
        // no data
    }

    public static BonePacket decode(FriendlyByteBuf buf) {
        return new BonePacket();
    }

    public static void handle(BonePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the spawn to the server thread; the packet is marked handled right
        // away below, before this work runs.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            String role = Stats.getRole(player.m_20148_());
            if (!"sans".equals(role) && !"papyrus".equals(role)) return;

            ServerLevel level = player.m_284548_();
            Vec3 look = player.m_20154_().m_82541_();
            Vec3 start = player.m_146892_().m_82549_(look.m_82490_(1.0));

            BoneProjectileEntity bone = ModEntities.BONE_PROJECTILE.get().m_20615_(level);
            // If the entity type yields no entity, nothing spawns and no sound plays.
            if (bone == null) return;

            bone.m_5602_(player);
            bone.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
            bone.m_20256_(look.m_82490_(1.5));
            // the bone's own blue rule decides the hit, not the arrow's
            bone.m_36781_(0.0D);
            bone.setBoneType(BoneType.BLUE);
            bone.setPapyrusMode("papyrus".equals(role));

            level.m_7967_(bone);
            // With no excluded player, every nearby player hears the sound, the shooter included.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.BONESHOT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        });

        ctx.get().setPacketHandled(true);
    }
}
