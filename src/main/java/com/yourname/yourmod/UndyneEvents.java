/*
 * Gives players with the undyne role a one-time health setup, a stamina regen multiplier of 2
 * ticked through Stats on each player tick, a 1-in-4 chance to cancel death, and scaled outgoing
 * damage. The persistent INIT_TAG flag limits the setup to one run per player. The multiplier,
 * however, is written again on every tick, so the reset to 1.0 in onDeath holds only until the
 * next tick of a player who still has the role.
 */
package com.yourname.yourmod;

import java.util.Random;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Undyne's 1000 HP setup, 2× stamina regen, Undying “death‐dodge,”
 * and a 15% damage boost.
 */
@Mod.EventBusSubscriber(modid = "yourmod")
public class UndyneEvents {

    // ─── Constants & State ───
    private static final double UNDYNE_HP = 1000.0;
    private static final float STAMINA_REGEN_MULT = 2.0f;
    private static final String INIT_TAG = "undyne_initialized";
    private static final Random RANDOM = new Random();

    // ─── Tick: Initialize & Regen ───
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        UUID id = player.m_20148_();
        if (!"undyne".equals(Stats.getRole(id))) return;

        // First-time init: set 1000 HP and reset stats
        if (!player.getPersistentData().m_128471_(INIT_TAG)) {
            AttributeInstance maxHp = player.m_21051_(Attributes.f_22276_);
            if (maxHp != null) maxHp.m_22100_(UNDYNE_HP);
            player.m_21153_((float) UNDYNE_HP);
            Stats.reset(id);
            player.getPersistentData().m_128379_(INIT_TAG, true);
        }

        // Double stamina regen and tick it
        Stats.setRegenMultiplier(id, STAMINA_REGEN_MULT);
        Stats.tickRegen(id);
    }

    // ─── Death Intercept (Undying Lifeline) ───
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        UUID id = player.m_20148_();
        if (!"undyne".equals(Stats.getRole(id))) return;

        // nextFloat returns a value in [0, 1), so values below 0.25 give a 25% chance. Cancelling
        // the event stops the death, and health is set to 600, which is 60% of 1000.
        if (RANDOM.nextFloat() < 0.25f) {
            event.setCanceled(true);
            player.m_21153_((float) (UNDYNE_HP * 0.6)); // heal to 60%
            AttributeInstance maxHp = player.m_21051_(Attributes.f_22276_);
            if (maxHp != null) maxHp.m_22100_(UNDYNE_HP);
            player.m_5661_(
                    Component.m_237113_("UNDYNE THE UNDYING AWAKENS!"),
                    true
            );
        } else {
            Stats.setRegenMultiplier(id, 1.0f);
        }
    }

    // ─── Damage Boost ───
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // The check uses the entity returned by m_7639_ rather than the entity being hurt, so
        // every hit credited to an undyne player is multiplied; for example, 10 becomes 11.5.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        UUID id = player.m_20148_();
        if (!"undyne".equals(Stats.getRole(id))) return;

        event.setAmount(event.getAmount() * 1.15f);

    }
}
