// Stand-in for net.minecraft.world.entity.projectile.SmallFireball (Minecraft 1.20.1): flies straight, burns and hurts what it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SmallFireball extends Projectile {
    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(EntityType.SMALL_FIREBALL, level);
        m_5602_(shooter);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        // Scales the raw direction without normalising, so (3, 0, 4) gives speed 0.5; Minecraft
        // normalises it and accelerates by 0.1 a tick.
        m_20334_(dx * 0.1, dy * 0.1, dz * 0.1);
        m_20242_(true);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity target) {
            target.m_20254_(5);
            target.m_6469_(new DamageSource("fireball", m_19749_(), this), 5.0F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ > 200) m_146870_();
    }

    @Override
    protected double drag() { return 1.0; }
}
