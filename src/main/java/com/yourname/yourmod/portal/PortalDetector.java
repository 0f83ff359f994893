/*
 * Finds a player standing inside a square ring of Blocks.f_50752_ that also has enough dropped
 * Items.f_42534_ and an Items.f_42545_ item nearby, and opens a portal at that player's block.
 * checkRing and checkItems only read the world, and both use the same centre and radius. The
 * nested PortalTick handler calls them in that order, so the entity query runs only for players
 * inside a complete ring. It then calls openPortal before taking items out of the stacks it finds.
 */
package com.yourname.yourmod.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class PortalDetector {

    /**
     * Only the outer square at distance radius from pos, in pos's own layer, is tested, and
     * interior cells are visited but ignored. It returns false at the first edge cell that isn't
     * Blocks.f_50752_. For radius 2 that is the 16 cells of a 5x5 border, and radius 0 tests pos
     * alone.
     */
    public static boolean checkRing(Level level, BlockPos pos, int radius){

        int y = pos.m_123342_();

        for(int x=-radius; x<=radius; x++){
            for(int z=-radius; z<=radius; z++){

                boolean edge =
                    Math.abs(x)==radius || Math.abs(z)==radius;

                BlockPos p = pos.m_7918_(x,0,z);

                BlockState s = level.m_8055_(p);

                if(edge){
                    if(s.m_60734_() != Blocks.f_50752_)
                        return false;
                }

            }
        }

        return true;
    }

    /**
     * Scans item entities in pos's block box grown by radius on every side. It adds up the counts
     * of all Items.f_42534_ stacks, so stacks of 3 and 4 on separate entities total 7, and it only
     * notes whether any Items.f_42545_ stack is present.
     */
    public static boolean checkItems(Level level, BlockPos pos, int radius){

        AABB box = new AABB(pos).m_82400_(radius);

        int lapis = 0;
        boolean eye = false;

        for(ItemEntity e : level.m_45976_(ItemEntity.class, box)){

            ItemStack stack = e.m_32055_();

            if(stack.m_150930_(Items.f_42534_))
                lapis += stack.m_41613_();

            if(stack.m_150930_(Items.f_42545_))
                eye = true;

        }

        return eye && lapis >= UndergroundPortalConfig.MIN_LAPIS;

    }

    @Mod.EventBusSubscriber
    public class PortalTick {

        @SubscribeEvent
        public static void tick(TickEvent.LevelTickEvent e){

            if(e.level.m_5776_()) return;

            ServerLevel level = (ServerLevel) e.level;

            for(Player player : level.m_6907_()){

                BlockPos pos = player.m_20183_();

                int radius = UndergroundPortalConfig.MAX_RADIUS;

                if(!checkRing(level,pos,radius)) continue;
                if(!checkItems(level,pos,radius)) continue;

                openPortal(level,pos);

                // opening uses up the eye and 5 lapis
                int eyes = 1, lapis = UndergroundPortalConfig.MIN_LAPIS;
                // This is a fresh query over the same box. It takes one from the first
                // Items.f_42545_ stack and draws Items.f_42534_ from successive stacks until
                // MIN_LAPIS are gone. If MIN_LAPIS were 5, stacks of 3 and 4 would lose 3 and 2,
                // leaving 2.
                for(ItemEntity item : level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(radius))){
                    ItemStack stack = item.m_32055_();
                    if(stack.m_150930_(Items.f_42545_) && eyes > 0){ stack.m_41774_(1); eyes--; }
                    // Math.min caps n at the stack's size, and once the remaining lapis reaches 0,
                    // n is 0 for later stacks.
                    if(stack.m_150930_(Items.f_42534_)){ int n = Math.min(lapis, stack.m_41613_()); stack.m_41774_(n); lapis -= n; }
                }

            }

        }

        /**
         * Sends particles with count 200, spread 2 on each axis and speed 0.1 one block above pos,
         * plays a sound at pos, then replaces pos with Blocks.f_50257_ using flags 3 (neighbour
         * update plus client sync).
         */
        private static void openPortal(ServerLevel level, BlockPos pos){

            level.m_8767_(
                ParticleTypes.f_123760_,
                pos.m_123341_(),
                pos.m_123342_()+1,
                pos.m_123343_(),
                200,
                2,2,2,
                0.1
            );

            level.m_5594_(null,pos,SoundEvents.f_12288_, SoundSource.BLOCKS,1,1);

            level.m_7731_(pos,Blocks.f_50257_.m_49966_(),3);
        }

    }

}
