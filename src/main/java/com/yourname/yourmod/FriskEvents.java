/*
 * Server-side damage hook for players with the frisk role and at least 100 DT. If a hit would deal
 * at least their current health, it is cancelled. Health is then set to 20, 100 DT is spent and
 * the message is shown.
 */
package com.yourname.yourmod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class FriskEvents {

    // ================= DT SURVIVAL =================
    @SubscribeEvent
    public static void onFriskHurt(LivingHurtEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!Stats.hasRole(player.m_20148_(), "frisk")) return;

        // DT Activation (>=100 DT)
        double dt = Stats.getDT(player.m_20148_());
        if (dt < 100) return;

        float finalDamage = event.getAmount();
        // For example, at 6 health a 6-damage hit triggers this, while 5.9 passes through.
        if (finalDamage >= player.m_21223_()) {
            event.setCanceled(true);
            player.m_21153_(20);
            Stats.addDT(player.m_20148_(), -100); // Deduct DT for this life-saving action
            player.m_5661_(Component.m_237113_("BUT IT REFUSED"), true);
        }
    }
}
