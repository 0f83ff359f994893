/*
 * Watches server level ticks for dropped Items.f_42545_ items near the origin. At the first one
 * whose site passes checkStructure and has a player within 6 blocks, it calls
 * UndergroundPortalBuilder.createPortal and removes that item entity. The static triggered flag
 * then ends all scanning in every level for the rest of the process, so at most one portal is made
 * per run.
 */
package com.yourname.yourmod.portal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class UndergroundPortalManager {

    private static boolean triggered = false;

    @SubscribeEvent
    public static void onTick(TickEvent.LevelTickEvent event) {

        if (event.level.m_5776_()) return;

        if (triggered) return;

        if (!(event.level instanceof ServerLevel overworld)) return;

        // The box spans x and z from -512 to 512 and the full height from m_141937_ to m_151558_,
        // so eyes outside it are never considered.
        AABB searchBox = new AABB(
                -512, overworld.m_141937_(), -512,
                512, overworld.m_151558_(), 512
        );

        List<ItemEntity> eyes = overworld.m_6443_(
                ItemEntity.class,
                searchBox,
                entity -> entity.m_32055_().m_150930_(Items.f_42545_)
        );

        for (ItemEntity eye : eyes) {

            BlockPos center = eye.m_20183_();

            if (checkStructure(overworld, center)) {

                // Takes the nearest player within 6 blocks of the eye's block. The cast relies on
                // players in a ServerLevel being ServerPlayer instances.
                ServerPlayer player = (ServerPlayer) overworld.m_45924_(
                        center.m_123341_(),
                        center.m_123342_(),
                        center.m_123343_(),
                        6.0,
                        false
                );

                // With no player nearby, this eye is skipped and later eyes are still tried in the
                // same tick.
                if (player == null) continue;

                UndergroundPortalBuilder.createPortal(overworld, center, player);

                eye.m_146870_();

                triggered = true;
                return;
            }
        }
    }

    /**
     * Both tests are centred on the eye's block. The Items.f_42534_ count within MAX_RADIUS must
     * reach MIN_LAPIS, and it returns early, so blocks are read only when this passes. After that,
     * the 5x5 layer one block below is counted.
     */
    private static boolean checkStructure(ServerLevel level, BlockPos center) {

        // check lapis in radius 25
        int lapis = 0;
        int r = UndergroundPortalConfig.MAX_RADIUS;

        for (ItemEntity item : level.m_6443_(
                ItemEntity.class,
                new AABB(center).m_82400_(r),
                e -> e.m_32055_().m_150930_(Items.f_42534_)
        )) {
            lapis += item.m_32055_().m_41613_();
        }

        if (lapis < UndergroundPortalConfig.MIN_LAPIS) return false;

        // check 5x5 bedrock floor

        int bedrockCount = 0;

        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-2, -1, -2),
                center.m_7918_(2, -1, 2)
        )) {
            if (level.m_8055_(pos).m_60713_(Blocks.f_50752_)) {
                bedrockCount++;
            }
        }

        // Strictly more than 10 of 25 cells, so 11 cells of Blocks.f_50752_ are enough and the
        // floor need not be complete.
        return bedrockCount > 10;
    }
}
