// Stand-in for net.minecraft.world.item.Item (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

public class Item {
    public static class Properties {
        FoodProperties food;

        /**
         * Max stack size is ignored, as is fire resistance below.
         */
        public Properties m_41487_(int max) { return this; }
        public Properties m_41486_() { return this; }
        public Properties food(FoodProperties food) { this.food = food; return this; }
    }

    private final Properties properties;
    String name = "item";

    public Item(Properties properties) { this.properties = properties; }

    public boolean m_41472_() { return properties.food != null; }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return properties.food; }
    /**
     * Returns true; Minecraft's base Item returns false.
     */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return true; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }
    public Item named(String name) { this.name = name; return this; }

    @Override
    public String toString() { return name; }
}
