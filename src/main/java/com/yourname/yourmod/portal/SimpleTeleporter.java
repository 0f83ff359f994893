/*
 * Forge teleporter that lands an entity at the centre of one fixed block in the destination level,
 * without a portal.
 */
package com.yourname.yourmod.portal;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class SimpleTeleporter implements ITeleporter {

    private final BlockPos target;

    public SimpleTeleporter(BlockPos target) {
        this.target = target;
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        // false tells Forge not to look for or build a portal; placed is the entity as it stands
        // in the new level.
        Entity placed = repositionEntity.apply(false);
        // Block (10, 64, -3) puts the entity at (10.5, 64, -2.5), with its feet on the block's
        // bottom face.
        placed.m_6021_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5);
        return placed;
    }
}
