/*
 * An attack entity run only on the server as a three-stage sequence: it aims for AIM_TIME ticks,
 * charges for CHARGE_TIME ticks, then fires a beam and removes itself. The state and timer fields
 * are shared across stages, and timer is reset to 0 at each change so every stage counts from 1.
 * setDirection should be called before aiming, because the aim stage sets the rotation from
 * direction and getMuzzlePosition reads that rotation. State, timer and direction are saved, so a
 * reload resumes mid-sequence.
 */
package com.yourname.yourmod.entity;

import com.yourname.yourmod.ModSounds;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class GasterBlasterEntity extends Entity {

    /**
     * Stages only move forward, from AIMING to CHARGING to FIRING, with no path back.
     */
    private enum State { AIMING, CHARGING, FIRING }

    private State state = State.AIMING;
    private int timer = 0;
    private Vec3 direction = new Vec3(0, 0, 1);

    private static final int AIM_TIME = 20;
    private static final int CHARGE_TIME = 15;
    private static final double BEAM_LENGTH = 10.0;
    /**
     * With BEAM_LENGTH 10 the firing loop samples i = 0, 0.35, up to 9.8, which is 29 points.
     */
    private static final double STEP = 0.35;

    public GasterBlasterEntity(EntityType<?> type, Level level) {
	super(type, level);
    }

    public void setDirection(Vec3 dir) {
	if (dir != null && dir.m_82556_() > 1.0E-4) {
	    this.direction = dir.m_82541_();
	}
    }

    @Override
    public void m_8119_() {
	super.m_8119_();
	if (this.m_9236_().f_46443_) {
	    return;
	}

	ServerLevel level = (ServerLevel) this.m_9236_();
	Vec3 dir = this.direction.m_82541_();
	// Yaw uses atan2(-x, z) and pitch uses -asin(y); for direction (1, 0, 0) this gives yaw -90
	// and pitch 0.
	float yaw = (float) Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
	float pitch = (float) Math.toDegrees(-Math.asin(dir.f_82480_));

	if (state == State.AIMING) {
	    timer++;
	    // Rotation is only set while aiming, so later stages place the muzzle from the last aimed
	    // rotation even if direction changes afterwards.
	    this.m_146922_(yaw);
	    this.m_5618_(yaw);
	    this.m_5616_(yaw);
	    this.m_146926_(pitch);
	    // aiming trail
	    Vec3 muzzle = getMuzzlePosition();
	    spawnAimTrace(level, muzzle, dir);
	    if (timer >= AIM_TIME) {
		timer = 0;
		state = State.CHARGING;
	    }
	} else if (state == State.CHARGING) {
	    timer++;
	    // charging particles
	    Vec3 muzzle = getMuzzlePosition();
	    level.m_8767_(ParticleTypes.f_123809_, muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_, 3, 0.2, 0.2, 0.2, 0.01);
	    level.m_8767_(new DustParticleOptions(new Vector3f(0.2f, 0.6f, 1.0f), 1.5f), muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_, 2, 0.2, 0.2, 0.2, 0);
	    // The sound plays once per charge, on its first tick, not on every tick of the stage.
	    if (timer == 1) {
		SoundEvent sound = ModSounds.GASTER_BLASTER.get();
		if (sound != null) {
		    level.m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
		}
	    }
	    if (timer >= CHARGE_TIME) {
		timer = 0;
		state = State.FIRING;
	    }
	} else if (state == State.FIRING) {
	    timer++;
	    Vec3 muzzle = getMuzzlePosition();
	    // Each sample requests damage on every living entity in a 1-block cube around it; cubes
	    // overlap at this spacing, so unlike BeamEntity there is no per-tick hit set and one
	    // entity can be requested several times per tick.
	    for (double i = 0; i < BEAM_LENGTH; i += STEP) {
		Vec3 p = muzzle.m_82549_(dir.m_82490_(i));
		// beam particles
		level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.02, 0.02, 0.02, 0);
		level.m_8767_(new DustParticleOptions(new Vector3f(0.3f, 0.7f, 1.0f), 1.2f), p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.05, 0.05, 0.05, 0);
		AABB box = new AABB(p.f_82479_ - 0.5, p.f_82480_ - 0.5, p.f_82481_ - 0.5, p.f_82479_ + 0.5, p.f_82480_ + 0.5, p.f_82481_ + 0.5);
		level.m_8767_(ParticleTypes.f_235902_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
		for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
		    e.m_6469_(level.m_269111_().m_269425_(), 2.0f);
		}
	    }
	    // Removal happens on the eleventh firing tick, after that tick's damage has already run.
	    if (timer > 10) {
		this.m_146870_();
	    }
	}
    }

    private Vec3 getMuzzlePosition() {
	// Rebuilds a unit forward vector from yaw and pitch, the inverse of the formulas in the tick,
	// so the muzzle follows the aimed rotation.
	Vec3 forward = new Vec3(
		-Mth.m_14031_((float) Math.toRadians(this.m_146908_())) * Mth.m_14089_((float) Math.toRadians(this.m_146909_())),
		-Mth.m_14031_((float) Math.toRadians(this.m_146909_())),
		Mth.m_14089_((float) Math.toRadians(this.m_146908_())) * Mth.m_14089_((float) Math.toRadians(this.m_146909_())));
	// The muzzle sits 0.2 above the entity position and 1.2 blocks ahead along that forward
	// vector.
	return this.m_20182_().m_82520_(0, 0.2, 0).m_82549_(forward.m_82490_(1.2));
    }

    private void spawnAimTrace(ServerLevel level, Vec3 start, Vec3 dir) {
	// Twelve points from 0 to 5.5, a shorter preview than the 10-block beam.
	for (double i = 0; i < 6.0; i += 0.5) {
	    Vec3 p = start.m_82549_(dir.m_82490_(i));
	    level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
	}
    }

    @Override
    protected void m_8097_() { }

    @Override
    protected void m_7380_(CompoundTag tag) {
	tag.m_128405_("timer", timer);
	tag.m_128359_("state", state.name());
	tag.m_128350_("dirX", (float) direction.f_82479_);
	tag.m_128350_("dirY", (float) direction.f_82480_);
	tag.m_128350_("dirZ", (float) direction.f_82481_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
	timer = tag.m_128451_("timer");
	if (tag.m_128441_("state")) {
	    // A missing key keeps the current state; a stored name that is not a State constant makes
	    // valueOf throw.
	    state = State.valueOf(tag.m_128461_("state"));
	}
	// Read back through setDirection, so a saved vector too short to normalise is ignored and the
	// current direction stays.
	setDirection(new Vec3(tag.m_128457_("dirX"), tag.m_128457_("dirY"), tag.m_128457_("dirZ")));
    }
}
