/*
 * Client tick handler. On every client tick it can send a GasterHandPacket to the server when
 * SECONDARY_KEY's m_90859_ returns true. Then, only in the END phase and only for a local player
 * whose Stats role is "gaster", it runs GasterREffects.tick and three helpers on that player.
 * lastVoidTier is the one value kept between ticks, so the void message is shown only when the
 * computed tier changes.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.GasterHandPacket;
import com.yourname.yourmod.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class GasterClientEvents {

    /**
     * Starts at -1, which no computed tier (0 to 5) equals, so the first handleVoidDisplay call
     * stores a tier. It is static and is not reset in this class, so it carries over from one tick
     * to the next for the whole client session.
     */
    private static int lastVoidTier = -1;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // This runs before the phase test, so it fires in both the START and END phases and for
        // any role. The null check covers ticks before Keybinds.register has assigned the field.
        if (Keybinds.SECONDARY_KEY != null && Keybinds.SECONDARY_KEY.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(
                    new GasterHandPacket()
            );
        }

        // Everything below runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        String role = Stats.getRole(player.m_20148_());
        // Comparing on the literal also stops a null role here.
        if (!"gaster".equals(role)) return;

        GasterREffects.tick();
        handleDarkVision(player);
        handleVisualGlitch(player);
        handleVoidDisplay(player);
    }

    private static void handleDarkVision(LocalPlayer player) {
        int light = player.m_9236_().m_46803_(player.m_20183_());

        // The effect is re-applied on every tick while the value is below 7. The arguments are 220
        // ticks, amplifier 0, ambient false, visible false and icon shown.
        if (light < 7) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false, true));
        }
    }

    private static void handleVisualGlitch(LocalPlayer player) {
        // Only ticks where the f_19797_ counter is a multiple of 40 continue.
        if (player.f_19797_ % 40 != 0) return;

        // Each m_188500_ draw is centred by subtracting 0.5. For example, a draw of 0.75 gives x =
        // 0.25 * 0.08 = 0.02, and the same draw for y gives 0.01.
        double x = (player.m_217043_().m_188500_() - 0.5D) * 0.08D;
        double y = (player.m_217043_().m_188500_() - 0.5D) * 0.04D;

        player.m_20256_(player.m_20184_().m_82520_(x, y, 0));
    }

    private static void handleVoidDisplay(LocalPlayer player) {
        // Negative void values are clamped to 0, so percent and tier never go below 0.
        int voidValue = Math.max(0, GasterStats.getVoid(player.m_20148_()));
        // Float division keeps the fraction until the cast. If MAX_VOID were 200, a void of 25
        // gives 12.5, which becomes 12.
        int percent = (int) (((float) voidValue / GasterStats.MAX_VOID) * 100.0F);

        // The highest threshold is tested first: 35 percent gives tier 3, 100 or more gives 5, and
        // under 10 gives 0.
        int tier = percent >= 100 ? 5 : percent >= 50 ? 4 : percent >= 30 ? 3 : percent >= 20 ? 2 : percent >= 10 ? 1 : 0;
        // A tier that falls also counts as a change, so climbing back up later repeats that tier's
        // message.
        if (tier == lastVoidTier) return;
        lastVoidTier = tier;

        switch (tier) {
            case 1 -> player.m_5661_(Component.m_237113_("§8[VOID] §7The darkness is growing..."), true);
            case 2 -> player.m_5661_(Component.m_237113_("§8[VOID] §7The shadows cut deeper..."), true);
            case 3 -> player.m_5661_(Component.m_237113_("§8[VOID] §5Darker yet darker..."), true);
            case 4 -> player.m_5661_(Component.m_237113_("§8[VOID] §cHalfway through..."), true);
            case 5 -> player.m_5661_(Component.m_237113_("§8[VOID] §4Time to show why this experiment is interesting."), true);
            // Tier 0 sends nothing but is still stored in lastVoidTier above.
            default -> {
            }
        }
    }
}
