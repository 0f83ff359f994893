/*
 * Client-side timed effects, advanced by one tick call per client tick; GasterClientEvents makes
 * that call for gaster players in the END phase. Pressing PRIMARY_KEY starts three countdowns when
 * the role is gaster, the cooldown has run out and Stats.useStamina(…, 5) returns true. Later
 * ticks count them down, spin the view while flipTicks is above 0, and keep a speed effect while
 * speedTicks is above 0. The counters are public static, so other classes can read or change them.
 */
package com.yourname.yourmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class GasterREffects {

    public static int flipTicks = 0;
    public static int controlTicks = 0;
    public static int speedTicks = 0;
    /**
     * Set to 10 on each trigger, which blocks another trigger for the next 10 ticks.
     */
    private static int keyCooldown = 0;

    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        if (keyCooldown > 0) keyCooldown--;

        boolean isGaster = Stats.hasRole(
                player.m_20148_(),
                "gaster"
        );

        // The && checks run left to right, so useStamina is called, and stamina spent, only after
        // the key, role and cooldown checks pass.
        if (Keybinds.PRIMARY_KEY.m_90857_() && isGaster && keyCooldown <= 0
                && Stats.useStamina(player.m_20148_(), 5)) {

            // At 20 ticks a second, these last 30, 10 and 20 seconds.
            flipTicks = 600;
            controlTicks = 200;
            speedTicks = 400;

            keyCooldown = 10;
        }

        if (flipTicks > 0) {

            flipTicks--;

            // Each tick adds 6.0 to the m_146908_ value, so 600 ticks add 3600 in total.
            player.m_146922_(player.m_146908_() + 6.0F);
            // The m_146909_ value is negated on every tick: 20 becomes -20, then 20 again.
            player.m_146926_(-player.m_146909_());
        }

        if (controlTicks > 0) {
            controlTicks--;
        }

        if (speedTicks > 0) {

            speedTicks--;

            MobEffectInstance speed = player.m_21124_(MobEffects.f_19596_);

            // A 40-tick effect at amplifier 1 is applied only when none is present or its m_19564_
            // is below 1, so a stronger existing effect is left alone.
            if (speed == null || speed.m_19564_() < 1) {
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19596_,
                        40,
                        1,
                        false,
                        false,
                        true
                ));
            }
        }
    }
}
