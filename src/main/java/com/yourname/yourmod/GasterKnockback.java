/*
 * Cancels knockback for players whose role in Stats matches "gaster", ignoring case; other
 * entities and other roles keep their normal knockback.
 */
package com.yourname.yourmod;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class GasterKnockback {

    private static final String GASTER_ROLE = "gaster";

    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;

        String role = Stats.getRole(player.m_20148_());

        // A null role means none is assigned. equalsIgnoreCase also lets "Gaster" or "GASTER"
        // match.
        if (role != null && role.equalsIgnoreCase(GASTER_ROLE)) {

            event.setCanceled(true);
        }
    }
}
