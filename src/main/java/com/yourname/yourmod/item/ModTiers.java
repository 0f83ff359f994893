/*
 * Gives Minecraft's Tier interface the numbers for one tool tier: the single constant UNDERGROUND
 * stores five values at construction, and each getter returns one of them unchanged.
 */
package com.yourname.yourmod.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiers implements Tier {
    /**
     * Arguments bind by position to uses, speed, damage, level and enchantability: 2031 uses,
     * speed 9.0, damage bonus 4.0, level 4, enchantability 15.
     */
    UNDERGROUND(2031, 9.0F, 4.0F, 4, 15);

    private final int uses;
    private final float speed;
    private final float damage;
    private final int level;
    private final int enchantability;

    ModTiers(int uses, float speed, float damage, int level, int enchantability) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.level = level;
        this.enchantability = enchantability;
    }

    @Override
    public int getUses() { return uses; }

    @Override
    public float getSpeed() { return speed; }

    @Override
    public float getAttackDamageBonus() { return damage; }

    @Override
    public int getLevel() { return level; }

    @Override
    public int getEnchantmentValue() { return enchantability; }

    @Override
    public Ingredient getRepairIngredient() { return Ingredient.f_43901_; }
}
