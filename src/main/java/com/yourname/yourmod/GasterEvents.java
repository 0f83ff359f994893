/*
 * Server-side per-player rules for players whose Stats role is "gaster". Each END-phase player
 * tick passes 99 to m_22100_ on attribute f_22276_ and raises m_21223_ to m_21233_ when lower. It
 * also switches a sneaking mode that depends on GasterStats physicality, moves stamina on
 * tick-count intervals, and adds void while the light value is low and no other player is near,
 * announcing each void threshold once. onPlayerHurt cancels or reduces hits on the same role. The
 * five VOID_ sets are the only state kept here, shared by all players through their UUIDs.
 */
package com.yourname.yourmod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class GasterEvents {

    /**
     * Each set holds the ids that already got that threshold's message. add returns false for an
     * id already present, so a message fires once per id. This class never removes ids, so a
     * player whose void falls and rises again is not told a second time.
     */
    private static final Set<UUID> VOID_10 = new HashSet<>();
    private static final Set<UUID> VOID_20 = new HashSet<>();
    private static final Set<UUID> VOID_30 = new HashSet<>();
    private static final Set<UUID> VOID_50 = new HashSet<>();
    private static final Set<UUID> VOID_100 = new HashSet<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        // Runs once per tick, in the END phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        // Returns when the level's f_46443_ flag is set, so the rest runs on one side only.
        if (player.m_9236_().f_46443_) return;

        String role = Stats.getRole(player.m_20148_());
        if (!"gaster".equals(role)) return;

        // The null check covers a player that has no instance of this attribute.
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr != null) {
            attr.m_22100_(99);
        }

        if (player.m_21223_() < player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }

        boolean shift = player.m_6144_();
        int physicality = GasterStats.getPhysicality(player.m_20148_());

        // The mode needs m_6144_ true and physicality below 10. At 10 or more, the else branch
        // runs even while sneaking.
        if (shift && physicality < 10) {

            player.m_6842_(true);
            player.f_19794_ = true;

            AttributeInstance kb = player.m_21051_(Attributes.f_22278_);
            if (kb != null) kb.m_22100_(1.0D);

            // f_19802_ is set to 0 on every tick spent in the mode.
            player.f_19802_ = 0;

            // Stamina drops by 1 only on mode ticks where the counter is a multiple of 200; the
            // result of useStamina is not checked.
            if (player.f_19797_ % 200 == 0) {
                Stats.useStamina(player.m_20148_(), 1);
            }

        } else {

            // These values are written again on every tick outside the mode, not only when leaving
            // it.
            player.m_6842_(false);
            player.f_19794_ = false;

            AttributeInstance kb = player.m_21051_(Attributes.f_22278_);
            if (kb != null) kb.m_22100_(0.0D);
        }

        // This gain is independent of the mode. At tick 600, a player in the mode loses 1 above
        // and gains 1 here.
        if (player.f_19797_ % 300 == 0) {
            Stats.addStamina(player.m_20148_(), 1);
        }

        GasterStats.update(player.m_20148_());

        int light = player.m_9236_().m_46803_(player.m_20183_());

        Level level = player.m_9236_();
        // Lists every Player other than this one inside the box built from the block position with
        // m_82400_(50); an empty list means no one else is inside.
        boolean noPlayersNear = level.m_6443_(
                Player.class,
                new AABB(player.m_20183_()).m_82400_(50),
                p -> p != player
        ).isEmpty();

        // Both conditions are tested on every tick, but void is added only on ticks where the
        // counter is a multiple of 100.
        if (light < 7 && noPlayersNear) {

            if (player.f_19797_ % 100 == 0) {

                UUID id = player.m_20148_();

                GasterStats.addVoid(id, 1);

                int v = GasterStats.getVoid(id);
                int percent = (int)((float)v / GasterStats.MAX_VOID * 100);

                // These are separate ifs, not else-ifs. One step that crosses several thresholds
                // sends every pending message, from lowest to highest.
                if (percent >= 10 && VOID_10.add(id)) {
                    player.m_5661_(Component.m_237113_("§7The darkness is growing"), true);
                }

                if (percent >= 20 && VOID_20.add(id)) {
                    player.m_5661_(Component.m_237113_("§7The shadows cutting deeper"), true);
                }

                if (percent >= 30 && VOID_30.add(id)) {
                    player.m_5661_(Component.m_237113_("§5Darker yet darker"), true);
                }

                if (percent >= 50 && VOID_50.add(id)) {
                    player.m_5661_(Component.m_237113_("§cHalfway through"), true);
                }

                if (percent >= 100 && VOID_100.add(id)) {
                    player.m_5661_(Component.m_237113_("§4Time to show why this experiment is interesting"), true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;

        String role = Stats.getRole(player.m_20148_());
        if (!"gaster".equals(role)) return;

        if (player.m_9236_().f_46443_) return;

        int physicality = GasterStats.getPhysicality(player.m_20148_());

        // At physicality 10 or more the hit is cancelled. A sneaking player returns at once.
        // Otherwise the message is sent and control falls through to the m_20145_ branch below,
        // with the event already cancelled.
        if (physicality >= 10) {

            if (player.m_6144_()) {
                event.setCanceled(true);
                return;
            }

            event.setCanceled(true);

            player.m_5661_(Component.m_237113_("§5[ERROR REALITY SHIFT]"), true);
        }

        if (player.m_20145_()) {

            // When the source's m_7639_ is a Player, that player takes 6 via m_6469_, using a
            // source built from this player's m_269291_ with this player as the argument.
            if (event.getSource().m_7639_() instanceof Player attacker) {
                attacker.m_6469_(
                        player.m_269291_().m_269374_(player),
                        6
                );
            }

            UUID id = player.m_20148_();

            // With 10 or more stamina, 10 is spent and the hit is cancelled. With 9 or less, the
            // amount becomes 5, whatever it was before.
            if (Stats.getStamina(id) >= 10) {
                Stats.useStamina(id, 10);
                event.setCanceled(true);
            } else {
                // the penalty is this hit at 5: a second hurt would come back here and be cancelled
                event.setAmount(5);
            }
        }
    }

    @SubscribeEvent
    public static void onDealDamage(LivingHurtEvent event) {

        // Keeps only hurt events whose source's m_7639_ is a Player with the "gaster" role.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        String role = Stats.getRole(player.m_20148_());
        if (!"gaster".equals(role)) return;

    }
}
