// Stand-in for net.minecraft.world.phys.EntityHitResult (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) { super(Type.ENTITY, entity.m_20182_()); this.entity = entity; }

    public Entity m_82443_() { return entity; }
}
