// Stand-in for net.minecraft.resources.ResourceLocation (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}
