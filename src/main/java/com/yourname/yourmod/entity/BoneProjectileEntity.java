/*
 * An arrow-based projectile that, on the server each tick, looks for living entities touching a
 * slightly enlarged copy of its box and resolves at most one of them. The bone type is kept in
 * synced entity data as an enum ordinal, so getBoneType and isBlue answer the same on both sides.
 * Damage amount and papyrus mode are plain fields read only in the server branch. Owners with the
 * "sans" role also pass the struck target's UUID to KR.hit.
 */
package com.yourname.yourmod.entity;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.network.KR;

import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BoneProjectileEntity extends AbstractArrow {

    private static final EntityDataAccessor<Integer> BONE_TYPE = SynchedEntityData.m_135353_(BoneProjectileEntity.class, EntityDataSerializers.f_135028_);
    private float damageAmount = 4.0F;
    private boolean papyrusMode = false;

    public BoneProjectileEntity(EntityType<? extends AbstractArrow> type, Level level) {
	super(type, level);
	this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
	super.m_8097_();
	this.f_19804_.m_135372_(BONE_TYPE, 0);
    }

    public void setBoneType(BoneType type) {
	this.f_19804_.m_135381_(BONE_TYPE, type.ordinal());
    }

    public BoneType getBoneType() {
	// Indexes values() by the stored ordinal, so the default of 0 selects the first constant.
	return BoneType.values()[this.f_19804_.m_135370_(BONE_TYPE)];
    }

    public boolean isBlue() {
	return getBoneType() == BoneType.BLUE;
    }

    public void setDamageAmount(float damageAmount) {
	this.damageAmount = damageAmount;
    }

    public void setPapyrusMode(boolean papyrusMode) {
	this.papyrusMode = papyrusMode;
    }

    @Override
    protected ItemStack m_7941_() {
	return ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
	super.m_8119_();
	if (!this.m_9236_().f_46443_) {
	    // Grows the box by 0.25 on every side, so targets just outside the hitbox still count.
	    List<LivingEntity> targets = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(0.25));
	    for (LivingEntity target : targets) {
		// The owner is skipped so the bone never resolves against whoever fired it.
		if (target == this.m_19749_()) continue;
		// short grace period right after spawning
		if (this.f_19797_ < 2) {
		    // Uses return rather than continue, so during tick counts 0 and 1 the whole scan is
		    // abandoned and the bone keeps flying.
		    return;
		}
		boolean shouldDamage = true;
		if (isBlue()) {
		    // Blue bones damage only when the target is moving
		    Vec3 motion = target.m_20184_();
		    // The squared motion length is compared with 0.01, so a motion length of 0.1 is the
		    // threshold.
		    shouldDamage = motion.m_165925_() > 0.01D;
		}
		if (shouldDamage) {
		    // Papyrus mode: spares targets at 3 health or less and breaks without dealing damage
		    if (papyrusMode && target.m_21223_() <= 3.0f) {
			this.m_146870_();
			return;
		    }
		    target.m_6469_(this.m_269291_().m_269264_(), damageAmount);
		    Entity owner = this.m_19749_();
		    if (owner instanceof Player p) {
			String role = Stats.getRole(p.m_20148_());
			if ("sans".equals(role)) {
			    KR.hit(target.m_20148_());
			}
		    }
		}
		// Removal runs for the first target that is not the owner even when no damage was dealt,
		// so a blue bone touching a still target is used up.
		this.m_146870_();
		break;
	    }
	}
    }
}
