// Stand-in for net.minecraft.core.particles.DustParticleOptions (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f colour, float scale) implements ParticleOptions {
}
