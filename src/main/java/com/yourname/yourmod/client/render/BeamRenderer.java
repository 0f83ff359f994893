/*
 * Renders the beam entity with nothing of its own: render passes straight to the base
 * EntityRenderer, and the texture query returns the same beam.png location for every entity.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.yourmod.entity.BeamEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class BeamRenderer extends EntityRenderer<BeamEntity> {

    /**
     * Resolves to assets/yourmod/textures/entity/beam.png in the loaded resource packs.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("yourmod", "textures/entity/beam.png");

    public BeamRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(BeamEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The beam itself is drawn with particles by BeamParticleManager (BeamEntity's client tick)
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BeamEntity entity) {
        return TEXTURE;
    }
}
