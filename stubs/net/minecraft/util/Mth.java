// Stand-in for net.minecraft.util.Mth (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
}
