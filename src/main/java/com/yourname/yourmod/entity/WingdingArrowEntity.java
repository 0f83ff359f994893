/*
 * An Arrow variant that can't be picked up and that applies two MobEffectInstances to living
 * targets it hits. The constructor sets pickup and four boolean flags. Each tick, after the
 * superclass tick, it calls m_146870_ once f_19797_ reaches 1200, and any non-MISS hit ends the
 * same way.
 */
package com.yourname.yourmod.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WingdingArrowEntity extends Arrow {

    public WingdingArrowEntity(EntityType<? extends Arrow> type, Level level) {
	super(type, level);
	this.f_36705_ = Pickup.DISALLOWED;
	this.m_20242_(true);
	this.m_20225_(true);
	this.m_36762_(false);
	this.m_6842_(true);
    }

    @Override
    public void m_8119_() {
	super.m_8119_();
	// Remove after a fixed lifetime
	if (this.f_19797_ >= 1200) { // ~60 seconds at 20 TPS
	    this.m_146870_();
	}
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
	super.m_5790_(result);
	if (result.m_82443_() instanceof LivingEntity target) {
	    // Durations are in ticks, so 100 and 80 give 5 and 4 seconds at 20 TPS, each at amplifier
	    // 0.
	    target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
	    target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));
	}
	this.m_146870_(); // Disappear immediately
    }

    @Override
    protected void m_6532_(HitResult result) {
	super.m_6532_(result);
	// MISS results skip removal, which leaves only the lifetime check in m_8119_.
	if (result.m_6662_() != HitResult.Type.MISS) {
	    this.m_146870_(); // Remove instantly on any hit
	}
    }
}
