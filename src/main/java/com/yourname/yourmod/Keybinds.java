/*
 * Creates six key mappings when RegisterKeyMappingsEvent fires on the mod bus and registers them
 * in that event. Other client code reads the public static fields. They stay null until the event
 * fires, which is why GasterClientEvents checks SECONDARY_KEY for null.
 */
package com.yourname.yourmod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Keybinds {

    static KeyMapping UBER_KEY;

    // КЛАВИШИ
    public static KeyMapping MUSIC_KEY;       // G
    public static KeyMapping SECONDARY_KEY;   // V
    public static KeyMapping TELE_SLAM;       // B
    public static KeyMapping BLINK_KEY;       // X
    public static KeyMapping PRIMARY_KEY;     // R
    public static KeyMapping BLASTER_KEY;     // H

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {

        // The first argument is the mapping's name. MUSIC_KEY, SECONDARY_KEY and PRIMARY_KEY use
        // plain words, while the others use key.yourmod.* keys. All six share the
        // key.categories.yourmod category and take the GLFW key given as their default.
        MUSIC_KEY = new KeyMapping(
                "boss music",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                "key.categories.yourmod"
        );

        SECONDARY_KEY = new KeyMapping(
                "secondary",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_V,
                "key.categories.yourmod"
        );

        TELE_SLAM = new KeyMapping(
                "key.yourmod.tele_slam",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_B,
                "key.categories.yourmod"
        );

        BLINK_KEY = new KeyMapping(
                "key.yourmod.blink",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_X,
                "key.categories.yourmod"
        );

        PRIMARY_KEY = new KeyMapping(
                "primary",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_R,
                "key.categories.yourmod"
        );

        BLASTER_KEY = new KeyMapping(
                "key.yourmod.blaster",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_H,
                "key.categories.yourmod"
        );

        // Only mappings passed to event.register become active. Each of the six fields created
        // above is registered exactly once, here.
        event.register(MUSIC_KEY);
        event.register(SECONDARY_KEY);
        event.register(TELE_SLAM);
        event.register(BLINK_KEY);
        event.register(PRIMARY_KEY);
        event.register(BLASTER_KEY);
    }
}
