// Stand-in for net.minecraft.client.model.geom.ModelLayerLocation (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
    @Override
    public String toString() { return model + "#" + layer; }
}
