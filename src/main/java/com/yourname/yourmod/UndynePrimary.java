package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class UndynePrimary {
    /**
     * Tracks which player is grabbing which entity:
     * key = player UUID, value = grabbed entity ID
     */
    private static final Map<UUID, Integer> GRABBED_ENTITY     = new HashMap<>();
    /**
     * Throw cooldown in ticks (2s = 40 ticks)
     */
    private static final Map<UUID, Integer> THROW_COOLDOWN     = new HashMap<>();

    public static boolean isHolding(ServerPlayer player) {
        return GRABBED_ENTITY.containsKey(player.m_20148_());
    }

    /** Called at grab start to set up the held entity. */
    public static void handleGrab(ServerPlayer player, Entity entity) {
        UUID playerId = player.m_20148_();
        if (!Stats.hasRole(playerId, "undyne")) return;

        // Already holding
        if (GRABBED_ENTITY.containsKey(playerId)) return;

        if (entity != null && entity.m_6084_()) {
            GRABBED_ENTITY.put(playerId, entity.m_19879_());
            THROW_COOLDOWN.put(playerId, 40);

            // Grab flag and physics freeze
            entity.getPersistentData().m_128379_("undyne_grabbed", true);
            entity.m_20242_(true);
            entity.m_20334_(0.0, 0.0, 0.0);
            entity.f_19864_ = true;
        }
    }

    /** Called when you throw the held entity. */
    public static void handleThrow(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        Integer entityId = GRABBED_ENTITY.get(playerId);
        if (entityId == null) return;

        Entity entity = player.m_9236_().m_6815_(entityId);
        if (entity == null || !entity.m_6084_()) {
            clear(player);
            return;
        }

        // No throwing during cooldown
        int cd = THROW_COOLDOWN.getOrDefault(playerId, 0);
        if (cd > 0) return;

        System.out.println("THROWING ENTITY");

        // Freeze momentum
        entity.m_20242_(true);
        entity.m_20334_(0.0, 0.0, 0.0);
        entity.f_19864_ = true;

        updateAttachment(player, entity); // recalculate final throw position

        // Release state
        entity.m_20242_(false);
        entity.f_19789_ = 0;

        // Directional throw
        Vec3 direction = player.m_20154_().m_82541_();
        double throwSpeed = 5.0;
        double verticalBoost = 0.25;

        entity.m_20334_(
                direction.f_82479_ * throwSpeed,
                direction.f_82480_ * verticalBoost,
                direction.f_82481_ * throwSpeed
        );

        entity.f_19864_ = true;
        entity.f_19812_ = true;

        // PAPS projectile flag if relevant
        if (Stats.hasRole(entity.m_20148_(), "papyrus")) {
            entity.getPersistentData().m_128379_("projectile_paps", true);
        }

        clear(player);
    }

    /** Called each tick to count down cooldowns and sync held positions. */
    public static void tick() {
        // Decrement cooldown and update held positions
        for (UUID playerId : THROW_COOLDOWN.keySet()) {
            int cd = THROW_COOLDOWN.get(playerId);
            if (cd > 0) THROW_COOLDOWN.put(playerId, cd - 1);

            ServerPlayer player = getPlayerByUUID(playerId);
            if (player == null) continue;

            Integer entityId = GRABBED_ENTITY.get(playerId);
            if (entityId == null) continue;

            Entity entity = player.m_9236_().m_6815_(entityId);
            if (entity == null) continue;

            updateAttachment(player, entity);
        }
    }

    /** Find online player by UUID. */
    private static ServerPlayer getPlayerByUUID(UUID id) {
        for (ServerPlayer p : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            if (p.m_20148_().equals(id)) return p;
        }
        return null;
    }

    /** Clears grab & cooldown tracking. */
    private static void clear(ServerPlayer player) {
        UUID id = player.m_20148_();
        GRABBED_ENTITY.remove(id);
        THROW_COOLDOWN.remove(id);
    }

    /** Keeps the held entity just in front of the player, offset to the side and slightly up. */
    public static void updateAttachment(ServerPlayer player, Entity entity) {
        if (entity == null || player == null) return;
        Vec3 lookDir = player.m_20154_().m_82541_();
        Vec3 right = new Vec3(0, 1, 0).m_82537_(lookDir).m_82541_();

        double forwardFactor = 0.4;
        double rightFactor = -0.45;
        double verticalOffset = 0.2;

        Vec3 target = player.m_20182_()
                .m_82549_(lookDir.m_82490_(forwardFactor))
                .m_82549_(right.m_82490_(rightFactor))
                .m_82520_(0, verticalOffset, 0);

        entity.m_6034_(target.f_82479_, target.f_82480_, target.f_82481_);
        entity.m_20334_(0.0, 0.0, 0.0);
        entity.f_19864_ = true;
    }
}
