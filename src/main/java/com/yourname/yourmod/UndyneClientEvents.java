/*
 * Runs once per client tick for a local player whose role in Stats is "undyne": it regenerates
 * stamina and turns four keys into one-shot actions. Each key has a static flag remembering
 * whether it was down on the previous tick, so an action fires on the press and not on every tick
 * the key is held. Throw and spear send packets to the server, spear only after spending stamina
 * on the client, and music plays a sound at the player's position.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.UndyneSpearPacket;
import com.yourname.yourmod.network.UndyneThrowPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class UndyneClientEvents {

    /**
     * Shared across ticks; each is set on a press and cleared only once its key is seen released.
     */
    private static boolean wasThrowPressed  = false;
    private static boolean wasSpearPressed  = false;
    private static boolean wasSurgePressed  = false;
    private static boolean wasMusicPressed  = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events fire in a START and an END phase; handling only END keeps each action to one
        // run per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc     = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Nothing to do while there is no local player.
        if (player == null) return;
        UUID id = player.m_20148_();
        if (!"undyne".equals(Stats.getRole(id))) return;

        // Tick stamina regen
        Stats.tickRegen(id);

        // Throw
        boolean throwDown = Keybinds.PRIMARY_KEY.m_90857_();
        if (throwDown && !wasThrowPressed) {
            wasThrowPressed = true;
            ModNetwork.CHANNEL.sendToServer(new UndyneThrowPacket());
        } else if (!throwDown) {
            wasThrowPressed = false;
        }

        // Spear costs 5 stamina
        boolean spearDown = Keybinds.SECONDARY_KEY.m_90857_();
        if (spearDown && !wasSpearPressed) {
            wasSpearPressed = true;
            // If stamina runs short no packet goes out, yet the flag stays set, so holding the key
            // does not retry; it must be released and pressed again.
            if (Stats.useStamina(id, 5)) {
                ModNetwork.CHANNEL.sendToServer(new UndyneSpearPacket());
            }
        } else if (!spearDown) {
            wasSpearPressed = false;
        }

        // Surge — press is tracked but triggers nothing
        boolean surgeDown = Keybinds.BLASTER_KEY.m_90857_();
        if (surgeDown && !wasSurgePressed) {
            wasSurgePressed = true;
        } else if (!surgeDown) {
            wasSurgePressed = false;
        }

        // Music — play the sound locally
        boolean musicDown = Keybinds.MUSIC_KEY.m_90857_();
        if (musicDown && !wasMusicPressed) {
            wasMusicPressed = true;
            player.m_9236_().m_7785_(
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.BONETROUSLE.get(),
                    SoundSource.MASTER,
                    1f, 1f,
                    false
            );
        } else if (!musicDown) {
            wasMusicPressed = false;
        }

    }
}
