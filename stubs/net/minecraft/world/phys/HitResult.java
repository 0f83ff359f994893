// Stand-in for net.minecraft.world.phys.HitResult (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.phys;

/**
 * Concrete here, while vanilla's HitResult is abstract.
 */
public class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }

    private final Type type;
    private final Vec3 location;

    public HitResult(Type type, Vec3 location) { this.type = type; this.location = location; }

    public Type m_6662_() { return type; }
    public Vec3 m_82450_() { return location; }
}
