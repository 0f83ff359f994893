/*
 * Polls the R, V and H keys each client tick for a player whose role is toriel, and sends the
 * matching packet to the server on the tick R or V goes from up to down. The three static flags
 * carry each key's state from the previous tick, so holding a key down results in a single send.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.TorielFireballPacket;
import com.yourname.yourmod.network.TorielHealTogglePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class TorielClientEvents {

    /**
     * Last seen pressed state of each key. Without these, holding a key would send a packet on
     * every tick it stays down.
     */
    private static boolean rLast  = false;
    private static boolean vLast  = false;
    private static boolean hLast  = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in two phases, and acting only at END keeps this to one poll per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft   mc     = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Both must be present before the role or the window handle is read.
        if (player == null || mc.f_91073_ == null) return;

        // Only Toriel listens
        if (!"toriel".equals(Stats.getRole(player.m_20148_()))) return;

        long window = mc.m_91268_().m_85439_();

        // ─── Fireball on R ───
        boolean rDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_R) == GLFW.GLFW_PRESS;
        if (rDown && !rLast) {
            ModNetwork.CHANNEL.sendToServer(new TorielFireballPacket());
        }
        rLast = rDown;

        // ─── Heal Toggle on V ───
        boolean vDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_V) == GLFW.GLFW_PRESS;
        if (vDown && !vLast) {
            ModNetwork.CHANNEL.sendToServer(new TorielHealTogglePacket());
        }
        vLast = vDown;

        // ─── H is tracked but not bound to any action ───
        boolean hDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_H) == GLFW.GLFW_PRESS;
        if (hDown && !hLast) {
        }
        hLast = hDown;

    }
}
