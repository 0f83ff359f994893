/*
 * Client-side tick handler that gives a player whose Stats role is "papyrus" their abilities: it
 * calls Stats.tickRegen, gives an air boost while jump is held, handles stone eating, and turns
 * three keybinds into one-shot actions. Static fields carry state between ticks. The wasPressed
 * flags turn held keys into single presses, isEatingStone limits the eating feedback to the start
 * of a hold, and airTime counts ticks off the ground. Bone and eating actions go to the server as
 * packets, while the music and the boost are applied locally.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.BonePacket;
import com.yourname.yourmod.network.BoneRainPacket;
import com.yourname.yourmod.network.EatStonePacket;
import com.yourname.yourmod.network.ModNetwork;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class PapClientEvents {

    /**
     * Each flag holds whether its key was down on the previous tick, so an action fires only on
     * the tick a key goes from up to down; releasing the key clears it.
     */
    private static boolean wasPressedPrimary = false;
    private static boolean wasPressedRain = false;
    private static boolean wasPressedMusic = false;
    private static boolean isEatingStone = false;

    // Papyrus jump variables
    private static int airTime = 0;
    

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        // Client ticks fire in both a start and an end phase; filtering to END runs the logic once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // With no local player, such as on the title screen, there is nothing to act on.
        if (player == null) return;

        UUID id = player.m_20148_();

        // 🔴 ONLY PAPYRUS
        if (!"papyrus".equals(Stats.getRole(id))) return;

        Stats.tickRegen(id);

        boolean holdingJump = mc.f_91066_.f_92089_.m_90857_();

        // =============================
        // 🦴 PAPYRUS AIR JUMP LOGIC
        // =============================
        if (!player.m_20096_()) {

            airTime++;

            // 🔥 Only boost in air, while stamina lasts
            if (holdingJump) {

                // Costs 5 stamina per tick while airborne with jump held, so a 10-tick hold uses
                // 50; once useStamina refuses, the boost stops but airTime still counts.
                if (Stats.useStamina(id, 5)) {

                    Vec3 motion = player.m_20184_();

                    double boost = 0.45;

                    // The middle component is replaced rather than added to, so each boosted tick
                    // holds the upward speed at 0.45 instead of stacking it.
                    player.m_20334_(motion.f_82479_, boost, motion.f_82481_);

                    player.f_19812_ = true;
                    player.f_19789_ = 0.0f;
                }
            }

        } else {
            airTime = 0;
        }

        // Stone eating
        ItemStack mainHand = player.m_21205_();

        boolean holdingStone =
                mainHand.m_150930_(Items.f_41905_) ||
                mainHand.m_150930_(Items.f_42594_) ||
                mainHand.m_150930_(Items.f_151034_) ||
                mainHand.m_150930_(Items.f_41958_) ||
                mainHand.m_150930_(Items.f_42064_) ||
                mainHand.m_150930_(Items.f_42170_);

        boolean holdingUse = mc.f_91066_.f_92095_.m_90857_();

        if (holdingStone && holdingUse) {

            // The message and sound play only on the first tick of a hold; the packet below is
            // still sent on every tick that both conditions hold.
            if (!isEatingStone) {

                isEatingStone = true;

                player.m_5661_(
                        Component.m_237113_("YUM YUM...MY ROCK"),
                        true
                );

                player.m_5496_(
                        SoundEvents.f_12442_,
                        1.0F,
                        0.6F
                );
            }

            // the server gives the hunger and saturation
            ModNetwork.CHANNEL.sendToServer(new EatStonePacket());

        } else {
            // Releasing either the use key or the stone re-arms the feedback for the next hold.
            isEatingStone = false;
        }

        // 🎵 MUSIC KEY
        boolean musicDown = Keybinds.MUSIC_KEY.m_90857_();

        if (musicDown && !wasPressedMusic) {

            wasPressedMusic = true;

            player.m_9236_().m_7785_(
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.BONETROUSLE.get(),
                    SoundSource.MASTER,
                    1.0F,
                    1.0F,
                    false
            );
        }
        else if (!musicDown) {
            wasPressedMusic = false;
        }

        // 🔹 NORMAL BONES
        boolean primaryDown = Keybinds.PRIMARY_KEY.m_90857_();

        if (primaryDown && !wasPressedPrimary) {

            wasPressedPrimary = true;

            ModNetwork.CHANNEL.sendToServer(new BonePacket());
        }
        else if (!primaryDown) {
            wasPressedPrimary = false;
        }

        // 🔹 BONE RAIN
        boolean rainDown = Keybinds.SECONDARY_KEY.m_90857_();

        if (rainDown && !wasPressedRain) {

            wasPressedRain = true;

            ModNetwork.CHANNEL.sendToServer(new BoneRainPacket());

            // Stamina is taken after the packet goes out, and its result does not gate the send.
            Stats.useStamina(id, 20);
        }
        else if (!rainDown) {
            wasPressedRain = false;
        }
    }

    private static void triggerGravityGlitch(
            LocalPlayer player,
            int seconds,
            int amplifier
    ) {

        // Zero or negative seconds removes the effect instead of applying one.
        if (seconds <= 0) {

            player.m_21195_(MobEffects.f_19620_);

            return;
        }

        // Duration is in ticks at 20 per second, so 5 seconds gives 100.
        player.m_7292_(
                new MobEffectInstance(
                        MobEffects.f_19620_,
                        seconds * 20,
                        amplifier,
                        false,
                        true,
                        true
                )
        );

        String[] panic = {
                "NYEH?!?",
                "SANS!!",
                "HELP ME!!!",
                "I AM ASCENDING AGAIN!!!",
                "NOOOOOOOOOOOOOO",
                "SANS I BLAME YOU FOR THIIISSSSSSS!!"
        };

        // The random index runs from 0 to panic.length minus one, so any of the six lines can be
        // shown.
        player.m_5661_(
                Component.m_237113_(
                        panic[
                                player.m_217043_()
                                .m_188503_(panic.length)
                        ]
                ),
                true
        );
    }

    /**
     * airTime is written only by the tick handler and setAirTime; other callers can read or reset
     * the count.
     */
    public static int getAirTime() {
        return airTime;
    }

    public static void setAirTime(int airTime) {
        PapClientEvents.airTime = airTime;
    }
}
