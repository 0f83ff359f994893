/*
 * Runs at the end of each player tick for players whose Stats role is papyrus. It applies a
 * one-time health setup guarded by a persistent tag, regenerates AP, and rolls a configurable
 * chance of levitation. While the projectile_paps tag is set, it explodes on landing. While
 * m_6144_ holds in the air, it drives flight that spends stamina. Stats holds role and stamina per
 * UUID, PapyrusConfig supplies the fall-up settings, and the static WAS_IN_AIR set carries each
 * tracked player's airborne state from one tick to the next for all players at once.
 */
package com.yourname.yourmod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class PapyrusEvents {

    // ── Flight physics ────────────────────────────────────────
    private static final double FORWARD_BOOST = 0.15;
    private static final double UPWARD_BOOST  = 0.06;
    /**
     * Each flight tick multiplies velocity by DRAG before adding the boosts, so horizontal speed
     * settles where v = 0.9v + 0.15 (1.5 per tick along a level look vector) and vertical speed
     * settles at 0.6.
     */
    private static final double DRAG          = 0.90;

    // ── Canon HP ──────────────────────────────────────────────
    private static final double CANON_PAPYRUS_HP = 680.0;

    // ── Persistent tag ────────────────────────────────────────
    private static final String INIT_TAG = "papyrus_initialized";

    // Tracks who was in the air last tick (for the landing explosion)
    private static final Set<UUID> WAS_IN_AIR =
        new HashSet<>();

    @SubscribeEvent
    public static void onPlayerTick(
        TickEvent.PlayerTickEvent event
    ) {
        // Only the END phase is handled, so the work runs once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        // Calling equals on the literal keeps a null role from throwing; any other role leaves the
        // handler here.
        if (!"papyrus".equals(
            Stats.getRole(player.m_20148_())
        )) return;

        UUID id = player.m_20148_();

        // ── Canon HP — set once ───────────────────────────────
        if (!player.getPersistentData()
                   .m_128471_(INIT_TAG)) {
            // The tag lives in persistent data, so this block runs once per player. It sets the
            // attribute's base and the current health to 680 and resets Stats for this UUID.
            var hpAttr = player.m_21051_(
                Attributes.f_22276_
            );
            // If the attribute is absent, health is still set and the tag still written, so the
            // setup is not retried.
            if (hpAttr != null)
                hpAttr.m_22100_(CANON_PAPYRUS_HP);
            player.m_21153_(
                (float) CANON_PAPYRUS_HP
            );
            Stats.reset(id);
            player.getPersistentData()
                  .m_128379_(INIT_TAG, true);
        }

        // ── AP regen ──────────────────────────────────────────
        Stats.tickRegen(id);

        // ══════════════════════════════════════════════════════
        // GRAVITY FALL-UP EFFECT
        // Random chance of levitation
        // ══════════════════════════════════════════════════════
        if (PapyrusConfig.COMMON
               .ENABLE_PAPYRUS_FALL_UP.get()) {

            // The roll passes when m_188503_ returns 0, checked every 20 ticks; with chance 5 it
            // succeeds about once per five checks.
            int chance = PapyrusConfig.COMMON
                            .FALL_UP_CHANCE.get();

            // Roll the dice every 20 ticks (1 sec)
            if (player.f_19797_ % 20 == 0
                    && player.m_9236_()
                             .f_46441_.m_188503_(
                                 chance
                             ) == 0) {

                // Duration is given in ticks, so 3 seconds becomes 60.
                int seconds = PapyrusConfig.COMMON
                                 .LEVITATION_SECONDS
                                 .get();
                int amp     = PapyrusConfig.COMMON
                                 .LEVITATION_AMPLIFIER
                                 .get();

                player.m_7292_(
                    new MobEffectInstance(
                        MobEffects.f_19620_,
                        seconds * 20,
                        amp
                    )
                );
            }

            // ── LANDING CHECK ─────────────────────────────────
            // Only checks while the "projectile_paps"
            // flag is set
            boolean isProjectile =
                player.getPersistentData()
                      .m_128471_("projectile_paps");

            // Landing is detected against last tick's entry, so a player already on the ground
            // when the flag appears does not explode until they leave the ground and come down.
            if (isProjectile) {
                boolean nowOnGround =
                    player.m_20096_();
                boolean wasInAir =
                    WAS_IN_AIR.contains(id);

                // Clearing the tag first means the explosion fires once per landing;
                // ExplosionInteraction.NONE leaves blocks intact.
                if (nowOnGround && wasInAir) {
                    // Landed — clear flag and explode
                    player.getPersistentData()
                          .m_128473_(
                              "projectile_paps"
                          );
                    WAS_IN_AIR.remove(id);
                    player.m_9236_().m_254849_(
                        player,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        8.5F,
                        Level.ExplosionInteraction
                             .NONE
                    );
                }

                // Track air state
                if (!nowOnGround)
                    WAS_IN_AIR.add(id);
                else
                    WAS_IN_AIR.remove(id);
            }
        }

        // ── Flight ────────────────────────────────────────────
        float ap = Stats.getStamina(id);

        if (player.m_6144_()
                && ap > 0
                && !player.m_20096_()) {

            // One AP is spent per flying tick; the ap > 0 test uses the value read before
            // spending.
            Stats.useStamina(id, 1);

            Vec3 look   = player.m_20154_();
            Vec3 motion = player.m_20184_();

            double nx = motion.f_82479_ * DRAG
                      + look.f_82479_ * FORWARD_BOOST;
            // Vertical speed is floored at -0.15: falling at -0.5 gives -0.45 + 0.06 = -0.39,
            // which is raised to -0.15, slowing descent.
            double ny = Math.max(
                motion.f_82480_ * DRAG + UPWARD_BOOST,
                -0.15
            );
            double nz = motion.f_82481_ * DRAG
                      + look.f_82481_ * FORWARD_BOOST;

            player.m_20334_(nx, ny, nz);
            player.f_19812_ = true;
            player.f_19789_ = 0.0f;
        }

        // Fall distance is zeroed every tick for this role, whether flying or not.
        player.f_19789_ = 0.0f;
    }
}
