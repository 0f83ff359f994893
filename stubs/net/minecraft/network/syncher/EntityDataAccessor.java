// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
