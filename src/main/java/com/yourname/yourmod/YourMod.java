/*
 * Mod entry point. The constructor registers items, entity types and sounds on the mod event bus
 * and sets up network messages. It then attaches the tick and Sans handlers to Forge's game event
 * bus and registers the common Papyrus config.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.item.ModItems;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("yourmod")
public class YourMod {

    public static final String MODID = "yourmod";

    public YourMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register items
        ModItems.register(bus);

        // Register entity types
        ModEntities.ENTITY_TYPES.register(bus);

        // Register sounds
        ModSounds.SOUNDS.register(bus);

        // Register network packets
        ModNetwork.registerMessages();

        // Register tick manager
        MinecraftForge.EVENT_BUS.register(new TickManager());

        // Registered as an instance, so only its non-static @SubscribeEvent methods receive
        // events.
        MinecraftForge.EVENT_BUS.register(new SansEvents());

        // Register common config for Papyrus
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                PapyrusConfig.COMMON_SPEC
        );
    }
}
