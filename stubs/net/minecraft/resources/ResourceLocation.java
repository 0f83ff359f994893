// Stand-in for net.minecraft.resources.ResourceLocation (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** "namespace:path". */
    public ResourceLocation(String id) {
        // An id without a colon throws here, while Minecraft assumes the minecraft namespace.
        this(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
