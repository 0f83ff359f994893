package com.yourname.yourmod.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Entity that follows its owner player at a fixed height and removes itself after a set number of ticks.
 */
public class GasterHandEntity extends Entity {
    public GasterHandEntity(EntityType<? extends Entity> type, Level level) {
	super(type, level);
    }

    private UUID ownerUUID;
    private int life = 40; // ticks until removal

    public void setOwner(UUID id) {
	this.ownerUUID = id;
    }

    @Override
    public void m_8119_() {
	super.m_8119_();
	if (!m_9236_().f_46443_) {
	    // Follow the owner at a fixed offset above their position
	    if (ownerUUID != null) {
		Player p = m_9236_().m_46003_(ownerUUID);
		if (p != null) {
		    Vec3 pos = p.m_20182_().m_82520_(0, 1.2, 0);
		    this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		}
	    }
	    if (--life <= 0) {
		this.m_146870_();
	    }
	}
    }

    @Override
    protected void m_8097_() { }

    @Override
    protected void m_7378_(CompoundTag tag) {
	life = tag.m_128441_("Life") ? tag.m_128451_("Life") : 40;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
	tag.m_128405_("Life", life);
    }
}
