/*
 * Registers the layer definitions for four entity models on the client, pairing each model's
 * LAYER_LOCATION with its createBodyLayer factory so renderers can later bake the model from that
 * location.
 */
package com.yourname.yourmod.client.model;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limited to the client distribution and the mod event bus, which is where the layer registration
 * event is posted.
 */
@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModelLayers {
  @SubscribeEvent
  public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
      event.registerLayerDefinition(WBoneModel.LAYER_LOCATION, WBoneModel::createBodyLayer);
      event.registerLayerDefinition(GasterBlasterModel.LAYER_LOCATION, GasterBlasterModel::createBodyLayer);
      event.registerLayerDefinition(GasterHandModel.LAYER_LOCATION, GasterHandModel::createBodyLayer);
      event.registerLayerDefinition(spear.LAYER_LOCATION, spear::createBodyLayer);
  }
}
