// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1): the vanilla particles yourmod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public record Simple(String name) implements ParticleOptions { }

    public static final ParticleOptions f_123760_ = new Simple("portal");
    public static final ParticleOptions f_123766_ = new Simple("crit");
    public static final ParticleOptions f_123809_ = new Simple("enchant");
    public static final ParticleOptions f_123810_ = new Simple("end_rod");
    public static final ParticleOptions f_175830_ = new Simple("electric_spark");
    public static final ParticleOptions f_235902_ = new Simple("sonic_boom");
}
