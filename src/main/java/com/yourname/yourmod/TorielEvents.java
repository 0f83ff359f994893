/*
 * Runs the server-side effect of toggled healing and replaces the damage amount for sources tagged
 * with asgoreDamage. Each server tick, every UUID in TorielHealTogglePacket.ACTIVE_HEALERS pays 1
 * stamina through Stats and then affects the other players near it. A healer is dropped from the
 * map once that payment fails.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.TorielHealTogglePacket;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "yourmod")
public class TorielEvents {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Healing tick
        for (UUID id : new HashSet<>(TorielHealTogglePacket.ACTIVE_HEALERS.keySet())) {
            ServerPlayer caster = ServerLifecycleHooks
                    .getCurrentServer()
                    .m_6846_()
                    .m_11259_(id);
            // A healer not found by UUID is skipped but kept in the map, so healing resumes once
            // the player is found again.
            if (caster == null) continue;

            if (!Stats.useStamina(id, 1)) {
                TorielHealTogglePacket.ACTIVE_HEALERS.remove(id);
                continue;
            }

            for (Player target : caster.m_9236_().m_6907_()) {
                if (target == caster) continue;
                // Only players at most 10 from the caster are affected. A target with KR above 20,
                // such as 21, takes the 2f call instead of the 0.2f regenAmount, while a KR of
                // exactly 20 still gets the 0.2f.
                if (target.m_20270_(caster) <= 10f) {
                    float regenAmount = 0.2f;
                    int kr = Stats.getKR(target.m_20148_());
                    if (kr > 20) {
                        target.m_6469_(target.m_269291_().m_269425_(), 2f);
                    } else {
                        target.m_5634_(regenAmount);
                    }
                    // The 40-tick effect is reapplied on every tick the target stays in range, so
                    // it lapses 40 ticks after the target leaves range or healing stops.
                    if (target instanceof ServerPlayer sp) {
                        sp.m_7292_(new MobEffectInstance(
                                MobEffects.f_19606_, 40, 0, false, false));
                    }
                }
            }
        }
    }

    // Asgore's fireballs deal the damage stored in their tag
    @SubscribeEvent
    public static void onFireballHurt(LivingHurtEvent event) {
        if (event.getSource().m_7640_() == null) return;
        CompoundTag data = event.getSource().m_7640_().getPersistentData();
        // When the tag exists, its stored value replaces the computed amount outright instead of
        // scaling it.
        if (data.m_128441_("asgoreDamage")) event.setAmount(data.m_128457_("asgoreDamage"));
    }
}
