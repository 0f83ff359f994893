// Stand-in for net.minecraft.world.item.Items (Minecraft 1.20.1): the vanilla items yourmod names, plus a few foods.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.food.FoodProperties;

public class Items {
    /**
     * BY_NAME exists only in this stub; vanilla finds items through its registry.
     */
    public static final Map<String, Item> BY_NAME = new LinkedHashMap<>();
    public static final Item AIR = of("air", new Item.Properties());
    public static final Item f_42534_ = of("lapis_lazuli", new Item.Properties());
    public static final Item f_42545_ = of("ender_eye", new Item.Properties());
    public static final Item f_42406_ = of("bone", new Item.Properties());
    public static final Item f_41905_ = of("stone", new Item.Properties());
    public static final Item f_42594_ = of("cobblestone", new Item.Properties());
    public static final Item f_151034_ = of("cobbled_deepslate", new Item.Properties());
    public static final Item f_41958_ = of("andesite", new Item.Properties());
    public static final Item f_42064_ = of("granite", new Item.Properties());
    public static final Item f_42170_ = of("diorite", new Item.Properties());
    public static final Item APPLE = of("apple", new Item.Properties().food(new FoodProperties(4, 0.3f)));
    public static final Item BREAD = of("bread", new Item.Properties().food(new FoodProperties(5, 0.6f)));

    private static Item of(String name, Item.Properties properties) {
        Item item = new Item(properties).named("minecraft:" + name);
        BY_NAME.put("minecraft:" + name, item);
        return item;
    }
}
