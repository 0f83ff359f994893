// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1): the client's player, level, font, options and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Built at class load, unlike Minecraft, which sets it on construction.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public Window window = new Window(0);

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
}
