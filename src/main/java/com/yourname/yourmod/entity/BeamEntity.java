package com.yourname.yourmod.entity;

import com.yourname.yourmod.client.particles.BeamParticleManager;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BeamEntity extends Entity {

    private Vec3 startPos = null;
    private Vec3 direction = new Vec3(0, 0, 1);
    private int life = 0;

    private static final double LENGTH = 10.0;
    private static final double STEP = 0.5; // distance between damage/collision checks along the beam

    public BeamEntity(EntityType<?> type, Level level) {
	super(type, level);
    }

    public void setStartPos(Vec3 start) {
	this.startPos = start;
	this.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
    }

    public void setDirection(Vec3 dir) {
	// Near-zero vectors are ignored so normalising never divides by zero, and the previous
	// direction is kept.
	if (dir != null && dir.m_82556_() > 1.0E-4) {
	    this.direction = dir.m_82541_();
	    // the rotation reaches the client with the entity, the field does not
	    this.m_146922_((float) Math.toDegrees(Math.atan2(-direction.f_82479_, direction.f_82481_)));
	    this.m_146926_((float) Math.toDegrees(-Math.asin(direction.f_82480_)));
	}
    }

    @Override
    public void m_8119_() {
	super.m_8119_();
	life++;
	// Fall back to the current position and a default direction when unset
	Vec3 start = startPos != null ? startPos : m_20182_();
	Vec3 dir = (direction != null && direction.m_82556_() > 1.0E-4) ? direction : new Vec3(0, 0, 1);

	if (!m_9236_().f_46443_) {
	    // server side: apply damage along beam
	    Set<LivingEntity> hit = new HashSet<>();
	    // Samples sit at 0, 0.5, …, 9.5, giving 20 points. Each has a 1-block box, so the boxes
	    // overlap and the damage reaches about 10.5 blocks from start.
	    for (double i = 0; i < LENGTH; i += STEP) {
		Vec3 p = start.m_82549_(dir.m_82490_(i));
		AABB box = new AABB(
			p.f_82479_ - 0.5, p.f_82480_ - 0.5, p.f_82481_ - 0.5,
			p.f_82479_ + 0.5, p.f_82480_ + 0.5, p.f_82481_ + 0.5);
		m_9236_().m_45976_(LivingEntity.class, box).forEach(e -> {
		    if (!e.m_6084_()) return;
		    // Overlapping boxes find the same entity several times, so the set limits each entity
		    // to one damage call per tick.
		    if (!hit.add(e)) return;
		    e.m_6469_(m_9236_().m_269111_().m_269425_(), 5.0f);
		});
	    }
	    // Simple lifetime: remove entity after ~20 ticks
	    if (life > 20) {
		this.m_146870_();
	    }
	} else {
	    // client side: spawn beam particles locally, along the synced rotation
	    BeamParticleManager.spawnBeam(m_9236_(), start, m_20154_(), LENGTH, 0.25);
	}
    }

    @Override
    protected void m_8097_() {
	// no synced data
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
	// Only life is saved, so a reloaded beam keeps its remaining lifetime.
	tag.m_128405_("life", life);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
	life = tag.m_128451_("life");
    }
}
