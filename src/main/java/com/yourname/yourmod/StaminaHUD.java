/*
 * Draws a role-dependent bar and label centred near the top of the client screen after each GUI
 * overlay render. On each Post event it reads the local player's role from Stats and stops when
 * there is none or it is "none". It then picks a value and a maximum by role, clamps their ratio
 * to 0..1 and scales a 100-pixel bar by it. The "frisk" role shows DT, and every other role shows
 * stamina.
 */
package com.yourname.yourmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod", value = Dist.CLIENT)
public class StaminaHUD {

    private static final int WIDTH = 100;
    private static final int HEIGHT = 10;

    @SubscribeEvent
    public static void renderStamina(RenderGuiOverlayEvent.Post event) {

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // The player is null when no world is loaded, so nothing is drawn then.
        if (player == null) return;

        String role = Stats.getRole(player.m_20148_());
        if (role == null || role.equals("none")) return;

        GuiGraphics gui = event.getGuiGraphics();

        int x = (mc.m_91268_().m_85445_() - WIDTH) / 2;
        int y = 20;

        float percent;
        int color;
        String text;

        // =========================
        // 🩸 FRISK DT HUD
        // =========================
        if (role.equalsIgnoreCase("frisk")) {

            double dt = Stats.getDT(player.m_20148_());
            float max = 100f;

            // Clamping keeps the bar inside its frame: a dt of 150 gives 1 and a dt of -5 gives 0.
            percent = (float) Math.max(0, Math.min(1, dt / max));
            color = 0xFFFF5555;
            text = "FRISK DT: " + (int) dt;

        }

        // =========================
        // ⚡ NORMAL STAMINA HUD
        // =========================
        else {

            int stamina = Stats.getStamina(player.m_20148_());

            float max;

            // Lower-casing makes the match case-insensitive, like the frisk check, and unlisted
            // roles fall to a maximum of 500.
            switch (role.toLowerCase()) {
                case "papyrus" -> {
            max = 400f;
            color = 0xFFFF5555;
        }
        case "sans" -> {
        max = 500f;
        color = 0xFF55AAFF;
        }
        case "toriel" -> {
    max = 300f;
    color = 0xFF7FFF80;
        }
        default -> {
            max = 500f;
            color = 0xFF55FF55;
        }
            }

            // Dividing by the float max avoids integer division, so 150 of 300 gives 0.5, a
            // 50-pixel bar.
            percent = Math.max(0, Math.min(1, stamina / max));
            text = role.toUpperCase() + " STAMINA: " + stamina;
        }

        // =========================
        // RENDER
        // =========================
        int barWidth = (int) (WIDTH * percent);

        // The backdrop reaches 2 pixels past the bar area on each side and is drawn first so the
        // bar lies over it.
        gui.m_280509_(x - 2, y - 2, x + WIDTH + 2, y + HEIGHT + 2, 0xAA000000);
        gui.m_280509_(x, y, x + barWidth, y + HEIGHT, color);

        int textWidth = mc.f_91062_.m_92895_(text);
        // The label is centred over the bar, 12 pixels above it; text wider than 100 pixels gets a
        // negative offset and spills equally past both ends.
        gui.m_280430_(
                mc.f_91062_,
                Component.m_237113_(text),
                x + (WIDTH - textWidth) / 2,
                y - 12,
                0xFFFFFF
        );
    }
}
