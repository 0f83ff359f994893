// Stand-in for net.minecraft.world.item.SwordItem (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(properties);
        attackDamage = damage + tier.getAttackDamageBonus();
    }

    public float getDamage() { return attackDamage; }
}
