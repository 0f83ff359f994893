/*
 * When a Gaster player interacts with a Sans player while holding full void, this starts Sans's
 * Last Breath phase 1, sends both players a message and cancels the interaction. If any check
 * fails, the event is left untouched.
 */
package com.yourname.yourmod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class LastBreathTriggerEvent {

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {

        if (event.getLevel().m_5776_()) return;

        if (!(event.getEntity() instanceof ServerPlayer gaster)) return;

        String gasterRole = Stats.getRole(gaster.m_20148_());
        // Calling equals on the literal handles a null role; unlike GasterKnockback, this match is
        // case-sensitive.
        if (!"gaster".equals(gasterRole)) return;

        if (!(event.getTarget() instanceof ServerPlayer sans)) return;

        String sansRole = Stats.getRole(sans.m_20148_());
        if (!"sans".equals(sansRole)) return;

        int voidPercent = GasterStats.getVoid(gaster.m_20148_());
        // Raw void equals its percent because MAX_VOID is 100, and since void is clamped to 100,
        // only a full bar passes.
        if (voidPercent < 100) return;

        Stats.startSansPhase1(sans.m_20148_(), sans);

        sans.m_5661_(
                Component.m_237113_("§4LAST BREATH STARTED - PHASE 1"),
                true
        );

        gaster.m_5661_(
                Component.m_237113_("§8VOID LINK ESTABLISHED"),
                true
        );

        // Cancellation happens only after the phase has started.
        event.setCanceled(true);
    }
}
