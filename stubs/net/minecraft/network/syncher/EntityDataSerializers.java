// Stand-in for net.minecraft.network.syncher.EntityDataSerializers (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
}
