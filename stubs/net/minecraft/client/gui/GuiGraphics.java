// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    }

    public int m_280430_(Font font, Component text, int x, int y, int colour) {
        return x + font.m_92852_(text) + 1;
    }
}
