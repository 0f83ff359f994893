// Stand-in for net.minecraft.world.effect.MobEffect (Minecraft 1.20.1): an effect kind.
package net.minecraft.world.effect;

public record MobEffect(String name) {
    @Override
    public String toString() { return name; }
}
