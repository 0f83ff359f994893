// Stand-in for net.minecraft.core.registries.Registries (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class Registries {
    public static final ResourceKey<net.minecraft.core.Registry<Level>> f_256858_ =
            ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "dimension"));
}
