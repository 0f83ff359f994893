// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft 1.20.1): a particle kind (drawn by nobody here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
