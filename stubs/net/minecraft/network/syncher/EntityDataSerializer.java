// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (Minecraft 1.20.1): a value-kind marker.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
