// Stand-in for com.mojang.blaze3d.platform.InputConstants (Minecraft 1.20.1): only what yourmod calls.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public enum Type { KEYSYM, MOUSE }

    public static boolean m_84830_(long window, int key) { return window != 0 && GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS; }
}
