// Stand-in for net.minecraft.world.food.FoodProperties (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.food;

public record FoodProperties(int m_38744_, float m_38745_) {
}
