/*
 * Polls sans-role input each client tick and turns presses into server packets. X sends a blink, R
 * a bone attack and the blaster keybind a blaster. Shift plus right-click starts telekinesis on an
 * entity under the crosshair within 5 blocks, and releasing right-click ends it. Shift plus
 * left-click asks for slam effects on a living entity within 20 blocks. The static *Last flags
 * carry each input's state over from the previous tick, so an action fires only on the tick its
 * input goes from up to down, and getLookingEntity picks the targets for grab and slam.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.BlasterPacket;
import com.yourname.yourmod.network.BlinkPacket;
import com.yourname.yourmod.network.BonePacket;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.SlamEffectsPacket;
import com.yourname.yourmod.network.TelekinesisPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
    modid = "yourmod",
    value = Dist.CLIENT
)
public class ClientEvents {

    /**
     * Previous-tick input states; they are updated only after the role check passes, so while the
     * role isn't sans they keep their last values.
     */
    private static boolean rightDownLast = false;
    private static boolean leftDownLast = false;
    private static boolean blinkLast = false;
    private static boolean boneLast = false;
    private static boolean blasterLast = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        Minecraft mc = Minecraft.m_91087_();

        LocalPlayer player = mc.f_91074_;

        if (player == null || mc.f_91073_ == null) return;

        String role =
            Stats.getRole(player.m_20148_());

        // ONLY SANS logic here
        if (!"sans".equals(role)) return;

        // Raw GLFW window handle, used to poll the mouse buttons and the X and R keys directly
        // instead of through keybindings.
        long window =
            mc.m_91268_().m_85439_();

        boolean shift =
            player.m_6144_();

        // -------------------
        // MOUSE + KEYS
        // -------------------

        boolean right =
            GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT)
                == GLFW.GLFW_PRESS;

        boolean left =
            GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT)
                == GLFW.GLFW_PRESS;

        boolean blink =
            GLFW.glfwGetKey(window,
                GLFW.GLFW_KEY_X)
                == GLFW.GLFW_PRESS;

        // Edge trigger: a blink goes out only on the tick X changes from released to pressed, so
        // holding X sends one packet, not one per tick.
        if (
            blink &&
            !blinkLast
        ) {

            ModNetwork.CHANNEL.sendToServer(
                new BlinkPacket()
            );
        }

        blinkLast = blink;

        boolean bone =
            GLFW.glfwGetKey(window,
                GLFW.GLFW_KEY_R)
                == GLFW.GLFW_PRESS;

        if (
            bone &&
            !boneLast
        ) {

            ModNetwork.CHANNEL.sendToServer(
                new BonePacket()
            );
        }

        boneLast = bone;

        // -------------------
        // BLASTER KEY
        // -------------------

        boolean blasterPressed = false;

        // If the blaster keybind is null, blasterPressed stays false and no blaster packet can be
        // sent.
        if (Keybinds.BLASTER_KEY != null)
            blasterPressed =
                Keybinds.BLASTER_KEY.m_90859_();

        // Because blasterPressed comes from the same call the asgore handler drains in a loop, a
        // true result on the tick right after another true result is dropped by the blasterLast
        // test.
        if (
            blasterPressed &&
            !blasterLast
        ) {
            ModNetwork.CHANNEL.sendToServer(
                new BlasterPacket()
            );
        }

        blasterLast = blasterPressed;

        // -------------------
        // GRAB
        // -------------------

        if (
            shift &&
            right &&
            !rightDownLast
        ) {

            // Grab target is the nearest live entity that the 5-block look ray hits; nothing is
            // sent when the ray hits none.
            Entity target =
                getLookingEntity(
                    player,
                    5
                );

            if (target != null) {

                ModNetwork.CHANNEL.sendToServer(
                    new TelekinesisPacket(
                        target.m_19879_(),
                        true
                    )
                );
            }
        }

        // Any release of right-click sends a release packet with id -1, even with no grab active,
        // since this branch checks neither shift nor a target.
        if (
            !right &&
            rightDownLast
        ) {

            ModNetwork.CHANNEL.sendToServer(
                new TelekinesisPacket(
                    -1,
                    false
                )
            );
        }

        // -------------------
        // SLAM EFFECTS
        // -------------------

        if (
            shift &&
            left &&
            !leftDownLast
        ) {

            // Slam looks four times farther than grab, and only a LivingEntity target sends a
            // packet; a non-living hit sends nothing.
            Entity target =
                getLookingEntity(
                    player,
                    20
                );

            if (
                target instanceof LivingEntity le
            ) {

                // the server gives the jump boost and slow falling
                ModNetwork.CHANNEL.sendToServer(
                    new SlamEffectsPacket(
                        le.m_19879_()
                    )
                );
            }
        }

        // Button states are saved last, after grab and slam have both compared against the old
        // values; saving them earlier would hide every new press.
        rightDownLast = right;
        leftDownLast = left;
    }

    /**
     * Returns the closest entity, other than the player, whose bounding box the segment from the
     * eyes to the eyes plus look times range crosses, or null. The search box is the player's box
     * stretched along the look vector and grown by 1, which only narrows candidates; the ray clip
     * decides. For range 5 looking along +X, the segment ends 5 blocks ahead of the eyes and the
     * box spans that stretch plus a one-block margin.
     */
    private static Entity getLookingEntity(
        LocalPlayer player,
        double range
    ) {

        Vec3 look =
            player.m_20154_()
                .m_82490_(range);

        Vec3 eye =
            player.m_146892_();

        AABB box =
            player.m_20191_()
                .m_82369_(look)
                .m_82400_(1);

        return player.m_9236_()
            .m_6443_(
                Entity.class,
                box,
                e ->
                    e != player &&
                    e.m_6084_() &&
                    // only what the look itself hits
                    e.m_20191_()
                        .m_82371_(eye, eye.m_82549_(look))
                        .isPresent()
            )
            .stream()
            .min(
                (a, b) ->
                    Double.compare(
                        a.m_20280_(player),
                        b.m_20280_(player)
                    )
            )
            .orElse(null);
    }
}
