// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes (Minecraft 1.20.1): the attributes yourmod names.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20);
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0);
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.1);
    public static final Attribute f_22281_ = new Attribute("attack_damage", 1);
    public static final Attribute f_22282_ = new Attribute("attack_knockback", 0);
    /**
     * ALL exists only in this stub; vanilla has no such field.
     */
    public static final List<Attribute> ALL = List.of(f_22276_, f_22278_, f_22279_, f_22281_, f_22282_);
}
