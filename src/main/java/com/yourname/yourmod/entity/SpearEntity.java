/*
 * An AbstractArrow that can never be picked up and that calls m_146870_ on itself in three places:
 * after an entity hit, after any result reaching m_6532_, and on any tick where the inherited
 * f_36703_ flag is set once the superclass tick has run.
 */
package com.yourname.yourmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SpearEntity extends AbstractArrow {

    public SpearEntity(EntityType<? extends SpearEntity> type, Level level) {
	super(type, level);
	this.f_36705_ = Pickup.DISALLOWED;
    }

    public SpearEntity(EntityType<? extends SpearEntity> type, LivingEntity shooter, Level level) {
	super(type, shooter, level);
	this.f_36705_ = Pickup.DISALLOWED;
    }

    @Override
    public void m_8119_() {
	super.m_8119_();
	if (this.f_36703_) {
	    this.m_146870_();
	}
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
	super.m_5790_(result);
	this.m_146870_();
    }

    @Override
    protected ItemStack m_7941_() {
	return null;
    }

    @Override
    protected void m_6532_(HitResult result) {
	// Unlike WingdingArrowEntity, this has no HitResult type check, so every result passed in ends
	// with m_146870_.
	super.m_6532_(result);
	this.m_146870_();
    }

    @Override
    protected float m_6882_() {
	return 1.0F;
    }
}
