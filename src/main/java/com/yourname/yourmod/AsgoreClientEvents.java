/*
 * On each client tick, for a local player whose role is asgore, turns presses of the primary and
 * secondary keybinds into fire and shockwave packets for the server.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.AsgoreFirePacket;
import com.yourname.yourmod.network.AsgoreShockwavePacket;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = "yourmod",
    value = Dist.CLIENT
)
public class AsgoreClientEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) return;
        // The role is checked before any keybind is read, so for other roles the queued presses
        // are not consumed here.
        if (!Stats.hasRole(mc.f_91074_.m_20148_(), "asgore")) return;

        // Looping until the call returns false sends one fire packet for each true result this
        // tick, so several presses between two ticks are not merged into one.
        while (Keybinds.PRIMARY_KEY.m_90859_()) {

            ModNetwork.CHANNEL.sendToServer(
                new AsgoreFirePacket()
            );
        }

        while (Keybinds.SECONDARY_KEY.m_90859_()) {

            ModNetwork.CHANNEL.sendToServer(
                new AsgoreShockwavePacket()
            );
        }
    }
}
