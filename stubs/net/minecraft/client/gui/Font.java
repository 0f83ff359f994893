// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public class Font {
    /**
     * Every character counts as 6 pixels here; Minecraft sums each glyph's own width.
     */
    public int m_92895_(String text) { return text.length() * 6; }

    public int m_92852_(Component text) { return m_92895_(text.getString()); }

    public int m_272077_(Component text, float x, float y, int colour, boolean dropShadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int backgroundColour, int packedLight) {
        VertexConsumer glyphs = buffers.m_6299_(new RenderType("text", null));
        for (int i = 0; i < text.getString().length() * 4; i++) {
            Vector4f p = pose.transform(new Vector4f(x + i / 4 * 6 + (i + 1) / 2 % 2 * 6, y + i / 2 % 2 * 8, 0, 1));
            glyphs.m_5954_(p.x, p.y, p.z, (colour >> 16 & 255) / 255F, (colour >> 8 & 255) / 255F, (colour & 255) / 255F, 1, 0, 0, 0, packedLight, 0, 0, -1);
        }
        return (int) x + m_92852_(text) + (dropShadow ? 1 : 0);
    }

    public enum DisplayMode { NORMAL }
}
