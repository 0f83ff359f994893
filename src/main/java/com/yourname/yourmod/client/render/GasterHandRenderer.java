/*
 * Draws the Gaster Hand entity with a procedural idle motion: it bobs the model up and down and
 * spins it steadily, both driven by the entity's age plus partialTicks, flips it upside down,
 * feeds the same age to the model's animation and renders it with a fixed texture.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.GasterHandModel;
import com.yourname.yourmod.entity.GasterHandEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class GasterHandRenderer extends EntityRenderer<GasterHandEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("yourmod", "textures/entity/gaster_hand.png");

    // Modelo da mão
    private final GasterHandModel<GasterHandEntity> model;

    public GasterHandRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new GasterHandModel<>(context.m_174023_(GasterHandModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GasterHandEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        poseStack.m_85836_();

        // Flutuação leve para cima e para baixo
        float hoverOffset = (float)Math.sin((entity.f_19797_ + partialTicks) * 0.2f) * 0.1f;
        // The offset is 0.1 times the sine of age times 0.2, so the hand moves between 0.1 blocks
        // below and 0.1 above its position, finishing one bob about every 31.4 ticks (2π / 0.2).
        poseStack.m_85837_(0, hoverOffset, 0);

        // Gira automaticamente pra visual dinâmico (pode ajustar)
        float rotation = (entity.f_19797_ + partialTicks) * 10;
        // At 10 degrees per tick the hand makes one full turn every 36 ticks.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // Inverte o modelo pra ficar "em pé" (como Gaster Blaster)
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));

        // Cria o VertexConsumer com textura da entidade
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110452_(TEXTURE));

        // Atualiza animação do modelo
        float ageInTicks = entity.f_19797_ + partialTicks;
        model.m_6973_(entity, 0, 0, ageInTicks, 0, 0);

        // Renderiza o modelo
        model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        // Restoring the pose before the base render keeps the bob, spin and flip local to this
        // model.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GasterHandEntity entity) {
        return TEXTURE;
    }
}
