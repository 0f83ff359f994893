/*
 * Draws each bone projectile as a baked WBoneModel that is turned to face its flight and tinted by
 * colour. render pushes a pose and rotates it by angles blended between the last tick and this
 * one. It then animates the model with the entity's age, draws it into a buffer for the bone
 * texture, and pops the pose before handing off to the base renderer.
 */
package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.yourname.yourmod.client.model.WBoneModel;
import com.yourname.yourmod.entity.BoneProjectileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class WBoneRenderer extends EntityRenderer<BoneProjectileEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("yourmod", "textures/entity/bone_projectile.png");

    // Bone model (lies along the flight direction)
    private final WBoneModel<BoneProjectileEntity> model;

    public WBoneRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is baked once from its layer definition here and reused for every bone this
        // renderer draws.
        this.model = new WBoneModel<>(context.m_174023_(WBoneModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(BoneProjectileEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        poseStack.m_85836_();

        // Point the bone where it flies (projectile yaw/pitch)
        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110452_(TEXTURE));

        float ageInTicks = entity.f_19797_ + partialTicks;
        model.m_6973_(entity, 0, 0, ageInTicks, 0, 0);

        // Blue bones are tinted blue
        if (entity.isBlue()) {
            // Multiplies the texture's red by 0.3 and its green by 0.6, and leaves blue and alpha
            // whole.
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 0.3f, 0.6f, 1.0f, 1.0f);
        } else {
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        }

        // Popped before super, so the base renderer, which may draw a name tag, starts from the
        // pose it was given.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BoneProjectileEntity entity) {
        return TEXTURE;
    }
}
