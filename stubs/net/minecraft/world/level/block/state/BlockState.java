// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block m_60734_) {
    public boolean m_60713_(Block block) { return m_60734_ == block; }
    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }

    /**
     * Minecraft adds the Block{} wrapper and properties.
     */
    @Override
    public String toString() { return m_60734_.toString(); }
}
