// Stand-in for net.minecraft.world.InteractionResultHolder (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean success, T getObject) {
    public static <T> InteractionResultHolder<T> m_19090_(T value) { return new InteractionResultHolder<>(true, value); }
    public static <T> InteractionResultHolder<T> pass(T value) { return new InteractionResultHolder<>(false, value); }
}
