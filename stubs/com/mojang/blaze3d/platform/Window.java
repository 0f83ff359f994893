// Stand-in for com.mojang.blaze3d.platform.Window (Minecraft 1.20.1): only what yourmod calls.
package com.mojang.blaze3d.platform;

public class Window {
    private static final int WIDTH = 854, GUI_SCALE = 2;
    private final long handle;

    public Window(long handle) { this.handle = handle; }

    public long m_85439_() { return handle; }

    public int m_85445_() { return WIDTH / GUI_SCALE; }
}
