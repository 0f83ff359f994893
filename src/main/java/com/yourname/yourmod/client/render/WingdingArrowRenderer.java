package com.yourname.yourmod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.yourmod.entity.WingdingArrowEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class WingdingArrowRenderer extends EntityRenderer<WingdingArrowEntity> {
    public WingdingArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(WingdingArrowEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Ajusta a posição vertical
        poseStack.m_85837_(0.0, 0.2, 0.0);

        // Configura a rotação para alinhar com a câmera
        poseStack.m_252781_(this.f_114476_.m_253208_());

        // Renderiza o nome personalizado da entidade (se presente)
        Component name = entity.m_7770_();
        // Without a custom name this renderer draws nothing at all.
        if (name != null) {
            poseStack.m_85836_();
            poseStack.m_85841_(-0.02F, -0.02F, 0.02F); // Reduz o tamanho do texto (e o desvira após a rotação da câmera)

            // Half the text width, negated, puts the string's middle on the entity. For example,
            // 40 units wide starts at -20.
            float x = -Minecraft.m_91087_().f_91062_.m_92852_(name) / 2.0F; // Centraliza o texto
            Minecraft.m_91087_().f_91062_.m_272077_(name, x, 0, 0xFFFFFF, false, poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 0, packedLight);

            // The inner block is closed first, so the negative scale never reaches the outer pose.
            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(WingdingArrowEntity entity) {
        // The base class requires this, but nothing in this renderer draws with it.
        return new ResourceLocation("minecraft", "textures/block/stone.png");
    }
}
