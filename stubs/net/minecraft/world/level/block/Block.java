// Stand-in for net.minecraft.world.level.block.Block (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState state = new BlockState(this);

    public Block(String name) { this.name = name; }

    public BlockState m_49966_() { return state; }

    /**
     * Minecraft's Block prints as Block{id}.
     */
    @Override
    public String toString() { return "minecraft:" + name; }
}
