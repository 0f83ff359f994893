/*
 * During client-side mod-bus renderer registration, binds each of six custom entity types to the
 * renderer constructor that draws it.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.client.render.BeamRenderer;
import com.yourname.yourmod.client.render.GasterBlasterRenderer;
import com.yourname.yourmod.client.render.GasterHandRenderer;
import com.yourname.yourmod.client.render.SpearRenderer;
import com.yourname.yourmod.client.render.WBoneRenderer;
import com.yourname.yourmod.client.render.WingdingArrowRenderer;
import com.yourname.yourmod.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "yourmod",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class ClientRenderer {

    /**
     * Each entity type is resolved with get() while this event runs, so those types must already
     * be registered by then.
     */
    @SubscribeEvent
    public static void registerRenderers(
            EntityRenderersEvent.RegisterRenderers event
    ) {

        event.registerEntityRenderer(
                ModEntities.BONE_PROJECTILE.get(),
                WBoneRenderer::new
        );

        event.registerEntityRenderer(
                ModEntities.GASTER_BLASTER.get(),
                GasterBlasterRenderer::new
        );

        event.registerEntityRenderer(
                ModEntities.BEAM.get(),
                BeamRenderer::new
        );

        // Each new entity type that needs drawing needs a call like this pairing its type with a
        // renderer factory.
        event.registerEntityRenderer(

    ModEntities.GASTER_HAND.get(),
    GasterHandRenderer::new

);

event.registerEntityRenderer(

    ModEntities.WINGDING_ARROW.get(),
    WingdingArrowRenderer::new

);

event.registerEntityRenderer(

    ModEntities.SPEAR.get(),
    SpearRenderer::new

);

    }
}
