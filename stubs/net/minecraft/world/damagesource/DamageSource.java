// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity m_7639_, Entity m_7640_) {
    public DamageSource(String type, Entity m_7639_) { this(type, m_7639_, m_7639_); }

    @Override
    public String toString() { return m_7639_ == null ? type : type + " by " + m_7639_.m_7755_().getString(); }
}
