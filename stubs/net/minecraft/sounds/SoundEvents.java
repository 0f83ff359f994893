// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1): the vanilla sounds yourmod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11668_ = of("entity.generic.explode");
    public static final SoundEvent f_12288_ = of("block.end_portal.spawn");
    public static final SoundEvent f_12317_ = of("entity.player.attack.strong");
    public static final SoundEvent f_12442_ = of("entity.generic.eat");

    private static SoundEvent of(String path) { return new SoundEvent(new ResourceLocation("minecraft", path)); }
}
