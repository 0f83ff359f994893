// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

public class Font {
    public int m_92895_(String text) { return text.length() * 6; }

    public int m_92852_(Component text) { return m_92895_(text.getString()); }

    public int m_272077_(Component text, float x, float y, int colour, boolean dropShadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int backgroundColour, int packedLight) {
        return (int) x + m_92852_(text) + (dropShadow ? 1 : 0);
    }

    public enum DisplayMode { NORMAL }
}
