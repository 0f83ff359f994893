/*
 * Handles the frisk role's client controls. The primary keybind cycles a four-entry FIGHT, ACT,
 * MERCY, ITEM menu or, with left Alt held, toggles heal mode, and attacks and right-clicks are
 * then routed by that state to server packets. menuIndex and healMode are static and read by every
 * handler, so the key handler's changes decide what later clicks do. In heal mode, attacking a
 * player aims the heal beam and right-click pops an uber. Otherwise, attacking in FIGHT sends a
 * fight packet and plays a local effect, and right-click sends the packet for the selected entry.
 */
package com.yourname.yourmod;

import com.mojang.blaze3d.platform.InputConstants;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.PacketAct;
import com.yourname.yourmod.network.PacketFight;
import com.yourname.yourmod.network.PacketHealBeam;
import com.yourname.yourmod.network.PacketHealUber;
import com.yourname.yourmod.network.PacketItem;
import com.yourname.yourmod.network.PacketMercy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
    modid = "yourmod",
    value = Dist.CLIENT
)
public class FriskClientEvents {

    /**
     * Selected menu entry, always 0 to 3 since it only changes through the modulo below; starts on
     * FIGHT.
     */
    private static int menuIndex = 0;

    /**
     * When true, attacks and right-clicks go to healing instead of the menu; switching it off
     * sends a heal beam packet with target -1.
     */
    private static boolean healMode = false;

    // ==========================
    // CHECK FRISK
    // ==========================

    private static boolean isFrisk(
        LocalPlayer p
    ) {

        return Stats.hasRole(
            p.m_20148_(),
            "frisk"
        );
        
    }

    // ==========================
    // CHECK ALT
    // ==========================

    private static boolean isAltDown() {

        Minecraft mc =
            Minecraft.m_91087_();

        long window =
            mc.m_91268_().m_85439_();

        // Polls the raw left Alt key state, so right Alt does not toggle heal mode.
        return InputConstants.m_84830_(
            window,
            GLFW.GLFW_KEY_LEFT_ALT
        );
    }

    // ==========================
    // KEY INPUT
    // ==========================

    @SubscribeEvent
    public static void onKey(

        InputEvent.Key event
    ) {

        LocalPlayer player =
            Minecraft.m_91087_().f_91074_;

        if (
            player == null ||
            !isFrisk(player)
        ) {

            return;

        }

        // PRIMARY KEY: with ALT toggles heal mode, otherwise cycles the menu
        if (

            Keybinds.PRIMARY_KEY.m_90857_() &&

            event.getAction() ==
                GLFW.GLFW_PRESS
        ) {

            // With Alt held the press only toggles heal mode and returns, so the menu does not
            // advance.
            if (
                isAltDown()
            ) {

                healMode =
                    !healMode;

                // The true flag shows the text above the hotbar rather than in chat.
                player.m_5661_(

                    Component.m_237113_(

                        "HEAL MODE: "
                            +
                        (
                            healMode
                                ?
                            "ON"
                                :
                            "OFF"
                        )
                    ),

                    true
                );

                // Leaving heal mode sends -1 as the target id; entering it sends nothing until an
                // attack names a target.
                if (
                    !healMode
                ) {

                    ModNetwork.CHANNEL.sendToServer(

                        new PacketHealBeam(-1)
                    );
                }

                return;
            }

            // Wraps after ITEM: from 3, (3 + 1) % 4 = 0, back to FIGHT.
            menuIndex =
                (menuIndex + 1)
                    % 4;

            player.m_5661_(

                Component.m_237113_(

                    "Menu: "
                        +
                    getMenu(
                        menuIndex
                    )
                ),

                true
            );
        }
    }

    /**
     * Maps an index to its label; anything outside 0 to 3 falls back to FIGHT, though menuIndex
     * never leaves that range.
     */
    private static String getMenu(

        int i
    ) {

        return switch (i) {

            case 0 -> "FIGHT";

            case 1 -> "ACT";

            case 2 -> "MERCY";

            case 3 -> "ITEM";

            default -> "FIGHT";
        };
    }

    // ==========================
    // ATTACK
    // ==========================

    @SubscribeEvent
    public static void onAttack(

        AttackEntityEvent event
    ) {

        LocalPlayer player =
            Minecraft.m_91087_().f_91074_;

        // only this client's own attack: the server's copy is FriskServerEvents'
        if (
            player == null ||
            event.getEntity() != player ||
            !isFrisk(player)
        ) {

            return;

        }

        // HEAL MODE
        if (
            healMode
        ) {

            // Only player targets start a beam; hitting a mob in heal mode sends nothing, but the
            // hit is still cancelled below.
            if (

                event.getTarget()
                    instanceof
                    Player
                    target
            ) {

                ModNetwork.CHANNEL.sendToServer(

                    new PacketHealBeam(

                        target.m_19879_()
                    )
                );
            }

            event.setCanceled(
                true
            );

            return;
        }

        // NORMAL FIGHT
        if (
            menuIndex != 0
        ) {

            // In ACT, MERCY or ITEM the attack is cancelled and nothing is sent; those entries act
            // on right-click instead.
            event.setCanceled(
                true
            );

            return;
        }

        // FIGHT: the packet carries no target, the visual plays only on this client, and the
        // vanilla hit is cancelled.
        ModNetwork.CHANNEL.sendToServer(

            new PacketFight()
        );

        doFightVisual(
            player
        );

        event.setCanceled(
            true
        );
    }

    // ==========================
    // MOUSE INPUT
    // ==========================

    @SubscribeEvent
    public static void onMouse(

        InputEvent.MouseButton.Pre event
    ) {

        LocalPlayer player =
            Minecraft.m_91087_().f_91074_;

        if (
            player == null ||
            !isFrisk(player)
        ) {

            return;

        }

        // Only a right-button press goes on; other buttons and releases return early and are not
        // cancelled.
        if (
            event.getButton()
                !=
            GLFW.GLFW_MOUSE_BUTTON_RIGHT
        ) {

            return;
        }

        if (
            event.getAction()
                !=
            GLFW.GLFW_PRESS
        ) {

            return;
        }

        // HEAL UBER POP
        if (
            healMode
        ) {

            // Checks this side's HEAL_TARGET entry for the player, so an uber is sent only if that
            // map holds one.
            if (

                PacketHealBeam.HEAL_TARGET
                    .containsKey(

                        player.m_20148_()
                    )
            ) {

                ModNetwork.CHANNEL.sendToServer(

                    new PacketHealUber()
                );

                player.m_5661_(

                    Component.m_237113_(
                        "UBER POPPED"
                    ),

                    true
                );
            }

            // The right-click is cancelled in heal mode whether or not an uber was sent.
            event.setCanceled(
                true
            );

            return;
        }

        // NORMAL MENU MODE
        handleMenu(

            menuIndex
        );

        // Cancelled in every menu state, FIGHT included, where handleMenu sends nothing, so a
        // frisk player's right-button press stops here.
        event.setCanceled(
            true
        );
    }

    // ==========================
    // MENU
    // ==========================

    private static void handleMenu(

        int menuIndex
    ) {

        // Index 0, FIGHT, falls to the empty default, since fighting goes through attacks.
        switch (menuIndex) {

            case 1 ->

                ModNetwork.CHANNEL.sendToServer(

                    new PacketAct()
                );

            case 2 ->

                ModNetwork.CHANNEL.sendToServer(

                    new PacketMercy()
                );

            case 3 ->

                ModNetwork.CHANNEL.sendToServer(

                    new PacketItem()
                );

            default -> {

            }
        }
    }

    // ==========================
    // FIGHT VISUAL
    // ==========================

    private static void doFightVisual(

        LocalPlayer player
    ) {

        Minecraft mc =
            Minecraft.m_91087_();

        Vec3 look =
            player.m_20154_();

        // Effect point is 1.8 above the feet and 1.2 blocks along the look: from the origin
        // looking along +Z, that is (0, 1.8, 1.2).
        Vec3 pos =
            player.m_20182_()

                .m_82520_(
                    0,
                    1.8,
                    0
                )

                .m_82549_(
                    look.m_82490_(
                        1.2
                    )
                );

        // The last three arguments give the particle a downward velocity of 0.35 per tick.
        mc.f_91073_.m_7106_(

            ParticleTypes.f_123766_,

            pos.f_82479_,
            pos.f_82480_,
            pos.f_82481_,

            0,
            -0.35,
            0
        );

        mc.f_91073_.m_5594_(

            player,

            player.m_20183_(),

            SoundEvents.f_12317_,

            SoundSource.PLAYERS,

            1.0F,

            1.0F
        );
    }
}
