/*
 * Sends a Gaster beam request to the server when a gaster-role player presses the left mouse
 * button while holding left Alt. Any other button, a release, another role or a click without Alt
 * returns early. The click is never cancelled, so the normal left-click action still happens along
 * with the packet.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.GasterBeamPacket;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
        modid = "yourmod",
        value = Dist.CLIENT
)
public class GasterAltClickHandler {

    @SubscribeEvent
    public static void onMouseClick(
            InputEvent.MouseButton.Pre event
    ) {

        Minecraft mc = Minecraft.m_91087_();

        LocalPlayer player =
                mc.f_91074_;

        if (player == null) return;

        String role =
                Stats.getRole(
                        player.m_20148_()
                );

        // Written as "gaster".equals(role), so a null role just fails the check.
        if (!"gaster".equals(role)) return;

        if (
                event.getButton()
                        !=
                GLFW.GLFW_MOUSE_BUTTON_LEFT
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

        // Alt is polled from the window at the moment of the click, so only left Alt counts and
        // right Alt sends nothing.
        long window =
                mc.m_91268_()
                        .m_85439_();

        boolean altDown =
                GLFW.glfwGetKey(
                        window,
                        GLFW.GLFW_KEY_LEFT_ALT
                )
                        ==
                        GLFW.GLFW_PRESS;

        if (!altDown) return;

        ModNetwork.CHANNEL.sendToServer(
                new GasterBeamPacket()
        );
    }
}
