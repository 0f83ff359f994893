/*
 * Places a square platform around a surface position in the given level, then sends the player
 * into the underground level with a SimpleTeleporter that holds that position. If the server has
 * no underground level, nothing is built and the player stays put.
 */
package com.yourname.yourmod.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

public class UndergroundPortalBuilder {

    public static void createPortal(ServerLevel overworld, BlockPos surfacePos, ServerPlayer player) {

        MinecraftServer server = overworld.m_7654_();

        ServerLevel undergroundLevel = server.m_129880_(ModDimensions.UNDERGROUND);

        // Returning before the loops means no blocks change when the target level is missing.
        if(undergroundLevel == null) return;

        // build 5x5 platform, leaving bedrock in place
        for(int x=-2; x<=2; x++){
            for(int z=-2; z<=2; z++){

                // Offsets run from -2 to 2 on x and z at the same height, so 5 × 5 gives 25
                // positions.
                BlockPos p = surfacePos.m_7918_(x,0,z);

                if(!overworld.m_8055_(p).m_60713_(Blocks.f_50752_)){
                    overworld.m_7731_(p, Blocks.f_50080_.m_49966_(), 3);
                }

            }
        }

        player.changeDimension(undergroundLevel, new SimpleTeleporter(surfacePos));

    }
}
