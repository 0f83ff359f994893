// Stand-in for net.minecraft.world.item.crafting.Ingredient (Minecraft 1.20.1): what an item may be repaired or crafted with.
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient();
}
