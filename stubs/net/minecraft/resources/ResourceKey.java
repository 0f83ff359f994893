// Stand-in for net.minecraft.resources.ResourceKey (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey == null ? new ResourceLocation("minecraft", "root") : registryKey.location(), location);
    }

    public ResourceLocation m_135782_() { return location; }

    /**
     * Gives only the location; Minecraft prints ResourceKey[registry / location].
     */
    @Override
    public String toString() { return location.toString(); }
}
