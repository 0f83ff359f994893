// Stand-in for net.minecraftforge.event.entity.living.LivingKnockBackEvent (Minecraft 1.20.1 / Forge 47 / Brigadier): only what yourmod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds strength and direction as fixed values, while Forge's event has setters so listeners can
 * change them.
 */
public class LivingKnockBackEvent extends Event {
    private final LivingEntity entity;
    private final float strength;
    private final double ratioX, ratioZ;

    public LivingKnockBackEvent(LivingEntity entity, float strength, double ratioX, double ratioZ) {
        this.entity = entity;
        this.strength = strength;
        this.ratioX = ratioX;
        this.ratioZ = ratioZ;
    }

    public LivingEntity getEntity() { return entity; }
    public float getStrength() { return strength; }
    public double getRatioX() { return ratioX; }
    public double getRatioZ() { return ratioZ; }
}
