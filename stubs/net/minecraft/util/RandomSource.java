// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public double m_188500_() { return random.nextDouble(); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public float nextFloat() { return random.nextFloat(); }
}
