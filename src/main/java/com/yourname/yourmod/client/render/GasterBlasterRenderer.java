/*
 * Draws the Gaster Blaster entity each frame: it lifts the model 1.5 blocks, turns it by the
 * entity's interpolated yaw and pitch, scales it by 1.5, advances the model's animation with the
 * age plus partialTicks, and renders it with a fixed texture before handing off to the base
 * renderer.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.GasterBlasterModel;
import com.yourname.yourmod.entity.GasterBlasterEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class GasterBlasterRenderer extends EntityRenderer<GasterBlasterEntity> {

  private static final ResourceLocation TEXTURE =
          new ResourceLocation("yourmod", "textures/entity/gaster_blaster.png");

  // Modelo (usar tipo bruto pra evitar conflito de generics)
  private final GasterBlasterModel model;

  /**
   * The model is baked from the layer that the client layer registration stores under
   * GasterBlasterModel.LAYER_LOCATION.
   */
  public GasterBlasterRenderer(EntityRendererProvider.Context context) {
    super(context);
    this.model = new GasterBlasterModel<>(context.m_174023_(GasterBlasterModel.LAYER_LOCATION));
  }

  @Override
  public void m_7392_(GasterBlasterEntity entity,
                     float entityYaw,
                     float partialTicks,
                     PoseStack poseStack,
                     MultiBufferSource buffer,
                     int packedLight) {

    poseStack.m_85836_();

    // Ajuste vertical
    poseStack.m_85837_(0.0D, 1.5D, 0.0D);

    // interpolação yaw / pitch
    float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
    // Both angles blend the previous and current values by partialTicks: with a previous yaw of
    // 10, a current yaw of 20 and partialTicks 0.5, the model is drawn at 15, which smooths motion
    // between ticks.
    float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

    // Order matters because each turn is applied inside the frame left by the one before it, so
    // reordering the yaw and pitch turns would tilt the model about a different axis.
    poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
    poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
    poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));
    poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));

    // escala — ajuste conforme modelagem
    poseStack.m_85841_(1.5f, 1.5f, 1.5f);

    // Cria consumer e renderiza
    VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEXTURE));

    // Atualiza a animação do modelo antes de renderizar
    model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTicks, 0.0F, 0.0F);

    model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

    // Restoring the pose before the base render keeps the lift, turns and scale from reaching
    // anything the base renderer draws.
    poseStack.m_85849_();
    super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
  }

  @Override
  public ResourceLocation m_5478_(GasterBlasterEntity entity) {
    return TEXTURE;
  }
}
