// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft 1.20.1): the vanilla blocks yourmod places.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

public class Blocks {
    /**
     * BY_NAME is keyed by bare names and exists only in this stub; vanilla uses its registry.
     */
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();
    public static final Block f_50016_ = of("air");
    public static final Block f_50069_ = of("stone");
    public static final Block f_50652_ = of("cobblestone");
    public static final Block f_50752_ = of("bedrock");
    public static final Block f_50080_ = of("diamond_block");
    public static final Block f_50127_ = of("snow_block");
    public static final Block f_152481_ = of("deepslate");
    public static final Block f_50191_ = of("dispenser");
    public static final Block f_50257_ = of("end_portal");

    private static Block of(String name) {
        Block b = new Block(name);
        BY_NAME.put(name, b);
        return b;
    }
}
