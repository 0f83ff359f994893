/*
 * Static helpers that act on one entity. Lift teleports it 10 blocks up, gives a living one an
 * effect and sends particles when on the server; slam replaces its velocity with a scaled
 * direction; checkCollision deals 3 damage to a living entity while its collision flag is set on
 * the server. Each returns at once for a null or dead entity.
 */
package com.yourname.yourmod;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class Effects {

    // 🔥 Lift entity
    public static void liftEntity(Entity entity) {
        if (entity == null || !entity.m_6084_()) return;

        // Move entity 10 blocks up
        entity.m_6021_(entity.m_20185_(), entity.m_20186_() + 10, entity.m_20189_());

        if (entity instanceof LivingEntity living) {
            // The effect lasts 100 ticks, which is 5 seconds at 20 ticks per second, at amplifier
            // 255, with both boolean flags false.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false));
        }

        // Particle effect (server side only)
        if (!entity.m_9236_().f_46443_) {
            // Each of the 20 calls asks for one particle with 0.5 spread on each axis and zero
            // speed, placed one block above the position read after the move, so 20 particles in
            // all.
            for (int i = 0; i < 20; i++) {
                ((ServerLevel) entity.m_9236_()).m_8767_(
                        ParticleTypes.f_235902_,
                        entity.m_20185_(),
                        entity.m_20186_() + 1,
                        entity.m_20189_(),
                        1, 0.5, 0.5, 0.5, 0.0
                );
            }
        }
    }

    // 🌀 Slam entity
    public static void slamEntity(Entity entity, Vec3 lookDirection) {
        if (entity == null || !entity.m_6084_()) return;

        // Apply forward motion
        entity.m_20334_(
                lookDirection.f_82479_ * 1.5,
                lookDirection.f_82480_ * 1.5,
                lookDirection.f_82481_ * 1.5
        );

        // Mark for velocity sync
        entity.f_19864_ = true;
    }

    // 💥 Collision check with block: did the entity's last move run into a wall
    public static void checkCollision(Entity entity) {
        // Server only, so the damage is not also applied to a client copy.
        if (entity == null || !entity.m_6084_() || entity.m_9236_().f_46443_) return;

        if (entity.f_19862_) {
            // Apply damage
            if (entity instanceof LivingEntity living) {
                // 3.0 damage points, one and a half hearts, applied on each call while the flag
                // stays set.
                living.m_6469_(living.m_269291_().m_269425_(), 3.0f);
            }
        }
    }
}
