// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic", null); }
    public DamageSource m_269264_() { return new DamageSource("generic", null); }
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }
    public DamageSource m_269374_(Entity entity) { return new DamageSource("thorns", entity); }
    public DamageSource m_269549_() { return new DamageSource("onFire", null); }
    public DamageSource mobAttack(Entity entity) { return new DamageSource("mob", entity); }
    public DamageSource explosion(Entity entity) { return new DamageSource("explosion", entity); }
}
