/*
 * Draws a spear entity with the spear model, turned to match the entity's yaw and pitch, using one
 * fixed texture that the texture lookup also returns.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.spear;
import com.yourname.yourmod.entity.SpearEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SpearRenderer extends EntityRenderer<SpearEntity> {

    /**
     * Built once in the constructor and reused for every spear this renderer draws.
     */
    private final spear<SpearEntity> model;
    private static final ResourceLocation TEX = new ResourceLocation("minecraft", "textures/block/diamond_block.png");

    public SpearRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // The model's shape comes from the part that the context returns for spear.LAYER_LOCATION.
        this.model = new spear<>(ctx.m_174023_(spear.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(SpearEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();

        // Orienta a lança conforme a rotação da entidade
        float yaw = entity.m_146908_(); // Yaw da entidade (horizontal)
        float pitch = entity.m_146909_(); // Pitch da entidade (vertical)
        // Both angles are negated, and yaw is applied before pitch. Rotations about different axes
        // don't commute, so swapping these two lines would point the spear another way.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw)); // Ângulo horizontal
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch)); // Ângulo vertical



        // Ajusta a orientação inicial do modelo
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));

        // Renderiza o modelo
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        // The four trailing values are all 1.0, and the incoming light value is passed on
        // unchanged.
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(SpearEntity entity) {
        // This is the same TEX used for drawing, so changing that constant changes both.
        return TEX;
    }
}
