// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft 1.20.1): an enchantment kind.
package net.minecraft.world.item.enchantment;

public record Enchantment(String name) {
}
