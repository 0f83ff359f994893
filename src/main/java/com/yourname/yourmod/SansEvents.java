/*
 * Drives the "sans" role through three phases kept in Stats, reacting to Forge events. Each player
 * tick enforces the 2.0 health cap and that phase's effects. Each hurt event chooses between
 * block, dodge or taking damage, and each death event moves the player to the next phase instead
 * of letting them die. Phase, stamina, KR, block and the phase 3 timer all live in Stats keyed by
 * the player's UUID, so the handlers share no state of their own. Dying in phase 1 starts phase 2,
 * dying in phase 2 starts phase 3, and dying in phase 3 clears the role and lets the death go
 * through.
 */
package com.yourname.yourmod;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class SansEvents {

	private static SoundEvent currentTrack = null;
	private static UUID currentPlayer = null;
	
@SubscribeEvent
public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

    // Tick events fire in a START and an END phase, and returning on START makes the work below
    // run once per tick.
    if (event.phase != TickEvent.Phase.END) return;

    Player player = event.player;
    if (player.m_9236_().f_46443_) return;

    // Comparing from the literal side makes a null role fail the check instead of throwing.
    if (!"sans".equals(Stats.getRole(player.m_20148_()))) return;

    int phase = Stats.getSansPhase(player.m_20148_());

    // =================================================
    // 🔒 HARD CAP HEALTH (ALL PHASES)
    // =================================================
    var attr = player.m_21051_(
            Attributes.f_22276_
    );
    // The base value is forced to 2.0 on every tick in every phase, so anything that raises it is
    // undone on the next tick.
    if (attr != null) {
        attr.m_22100_(2.0);
    }

    // Current health has to be clamped as well, because lowering the base alone leaves a higher
    // current value; for example, 20.0 drops to 2.0.
    if (player.m_21223_() > 2.0f) {
        player.m_21153_(2.0f);
    }

    // =================================================
    // 🔥 PHASE 2 ACTION BAR
    // =================================================
    if (phase == 2) {
        // Phase 2 shows the Stats block display each tick. On ticks where f_19797_ is a multiple
        // of 20, the "§8..." message is sent later in the same tick.
        player.m_5661_(
                Component.m_237113_(Stats.getBlockDisplay(player.m_20148_())),
                true
        );
    }

    // =================================================
    // 🔥 PHASE LOGIC
    // =================================================
    switch (phase) {

        case 1 -> {
            // Gives 1 stamina each time f_19797_ is a multiple of 100, for example at 100, 200 and
            // 300.
            if (player.f_19797_ % 100 == 0) {
                Stats.addStamina(player.m_20148_(), 1);
            }
        }

        case 2 -> {
            // 🥶 Cold Onset
            if (player.f_19797_ % 20 == 0) {
                player.m_5661_(
                        Component.m_237113_("§8..."),
                        true
                );
            }

            // Both base values are re-applied every tick in phase 2, and nothing here restores
            // them when the phase changes.
            player.m_21051_(Attributes.f_22279_)
                    .m_22100_(0.35);

            player.m_21051_(Attributes.f_22281_)
                    .m_22100_(10.0);

            
        }

        case 3 -> {
            // 💀 KR Pulse (no movement / no attack)
            if (player.f_19797_ % 80 == 0) {
                // Phase 3 adds 2 KR and re-applies its attribute values only every 80 ticks.
                // Because of that, the phase 2 values can stay in place for up to 79 ticks after
                // phase 3 begins.
                Stats.addKR(player.m_20148_(), 2);

                player.m_21051_(
                        Attributes.f_22279_
                ).m_22100_(0.01);

                player.m_21051_(
                        Attributes.f_22281_
                ).m_22100_(0.0);

                // players have no attack knockback of their own
                var knockback = player.m_21051_(
                        Attributes.f_22282_
                );
                if (knockback != null) knockback.m_22100_(10.0);
            }

            // Runs every tick: velocity is multiplied by 0.95 and written back. After 20 ticks
            // with no other force it is about 0.36 of its starting value (0.95^20).
            player.m_20256_(player.m_20184_().m_82490_(0.95));
        }
    }
    // =================================================
// 🔥 PHASE 3 DURATION TIMER
// =================================================

if (Stats.getSansPhase(player.m_20148_()) == 3) {

    // The timer grows by one per tick while in phase 3. onPlayerHurt compares it against 4800,
    // which is 240 seconds at 20 ticks per second.
    Stats.incrementPhase3Timer(player.m_20148_());

}

    // KR always decays
    Stats.tickKRDecay(player.m_20148_());
}

   
   
 // =========================
// 🔥 PLAYER HURT
// =========================
@SubscribeEvent
public static void onPlayerHurt(LivingHurtEvent event) {

    // Receives every hurt living entity; only players holding the sans role go on.
    if (!(event.getEntity() instanceof Player player)) return;
    if (!"sans".equals(Stats.getRole(player.m_20148_()))) return;
    if (player.m_9236_().f_46443_) return;

    int phase = Stats.getSansPhase(player.m_20148_());
    float damage = event.getAmount();

    UUID id = player.m_20148_();

    // 💀 Phase 3 invincibility
    if (Stats.getSansPhase(id) == 3) {

        // While the timer is at most 4800, every hit is cancelled and still adds a flat 10 KR,
        // whatever the damage was.
        if (Stats.getPhase3Timer(id) <= 4800) {
            event.setCanceled(true);

            player.m_5661_(
                    Component.m_237113_("ERROR"),
                    true
            );

            

            Stats.addKR(id, 10);
            return;
        }

        // 💀 timer expired → allow damage
        if (Stats.getPhase3Timer(id) > 3920) {
            // Reached only for timers above 4800, since lower values returned above. The event
            // stays uncancelled, and because 3 is not 2, control falls through to the dodge
            // attempt below.
            Stats.setStamina(id, 0);
            Stats.setSansPhase(id, 3);

            player.m_5661_(
                    Component.m_237113_("§4Last Breath ended..."),
                    true
            );
            // allow damage to continue
        }
    }

    // ❄️ PHASE 2 → BLOCK BUT NO KNOCKBACK
    if (phase == 2) {

        // When consumeBlock grants a block, the hit is cancelled, velocity is zeroed so nothing
        // moves the player, and the f_19864_ flag is set.
        if (Stats.consumeBlock(player.m_20148_())) {
            event.setCanceled(true);

           player.m_20256_(Vec3.f_82478_);

           player.f_19864_ = true;

            // KR is three times the damage, cast to int so the fraction is dropped: 4.5 damage
            // gives 13.
            Stats.addKR(player.m_20148_(), (int)(damage * 3));

            player.m_5661_(
                    Component.m_237113_("§8BLOCK"),
                    true
            );

            
            return;
        }

        // An unblocked phase 2 hit is not cancelled and adds twice the damage as KR, so 4.5 gives
        // 9. The return skips the dodge, so phase 2 never spends stamina here.
        Stats.addKR(player.m_20148_(), (int)(damage * 2));
        
        return;
    }

    // 🏃 OTHER PHASES → DODGE
    int dodgeCost = 25;
    // Other phases try to dodge for 25 stamina. If useStamina succeeds, the hit is cancelled and a
    // flat 12 KR is added instead of an amount based on damage.
    if (Stats.useStamina(player.m_20148_(), dodgeCost)) {

        event.setCanceled(true);
        
        Stats.addKR(player.m_20148_(), 12);

        

       player.m_5661_(
        Component.m_237113_("§7MISS"),
        true
);

        // Only x and z of the unit vector are scaled by 5, and the height is kept. A vector of
        // (0.6, 0, 0.8) shifts the player 3 blocks on x and 4 on z; any vertical part of the
        // vector shortens the move.
        Vec3 dir = player.m_20154_().m_82541_();

        player.m_6021_(
                player.m_20185_() + dir.f_82479_ * 5,
                player.m_20186_(),
                player.m_20189_() + dir.f_82481_ * 5
        );

        
        return;
    }

    // Without enough stamina the damage goes through, and KR rises by twice the damage.
    Stats.addKR(player.m_20148_(), (int)(damage * 2));

    
}

   
   
 // =========================
// 🔥 PLAYER DEATH
// =========================
@SubscribeEvent
public static void onDeath(LivingDeathEvent event) {

    // The phase is read once into a local, so each death runs at most one of the three branches,
    // whatever the Stats calls inside them store.
    if (!(event.getEntity() instanceof Player player)) return;
    if (!"sans".equals(Stats.getRole(player.m_20148_()))) return;

    int phase = Stats.getSansPhase(player.m_20148_());

    // =========================
    // 🔁 P1 → P2
    // =========================
    if (phase == 1) {

        // Cancelling the death keeps the player alive, and health is set to 0.1, under the 2.0
        // cap. The cast below requires the player to be a ServerPlayer.
        event.setCanceled(true);

        Stats.startSansPhase2(
                player.m_20148_(),
                (ServerPlayer) player
        );

        player.m_21153_(0.1f);

        player.m_5661_(
                Component.m_237113_("§8YOU REFUSE TO DIE..."),
                true
        );
    }

        // =========================
        // 🔁 P2 → P3
        // =========================
        if (phase == 2) {

            event.setCanceled(true);

    // Follows the same cancel-and-0.1-health pattern as phase 1, but starts phase 3 through Stats.
    Stats.startSansPhase3(
            player.m_20148_(),
            (ServerPlayer) player
    );

    player.m_21153_(0.1f);

    player.m_5661_(
            Component.m_237113_("§CAN YOU IMAGINE IT"),
            true
    );
    player.m_5661_(
            Component.m_237113_("A WORLD WHERE NOBODY HAS TO DIE"),
            true
    );
    player.m_5661_(
            Component.m_237113_("WHERE EVERYONE CAN BE AT PEACE"),
            true
    );
    player.m_5661_(
            Component.m_237113_("THAT PERFECT WORLD CAN ONLY EXIST"),
            true
    );
    player.m_5661_(
            Component.m_237113_("§rWITHOUT YOU"),
            true
    );
}

       // =========================
// 💀 P3 → RESET ROLE
// =========================
if (phase == 3) {

    // 🔄 Reset Sans state
    Stats.setSansPhase(player.m_20148_(), 0);
    // Stamina is refilled to the Stats maximum and the phase 3 timer is reset. The event is not
    // cancelled, so this death goes ahead.
    Stats.setStamina(player.m_20148_(), Stats.getMaxStamina(player.m_20148_()));
    Stats.resetPhase3Timer(player.m_20148_());

    // 🧹 CLEAR ROLE
    Stats.clearRole(player.m_20148_());

    // 🧹 RESET KR
    int kr = Stats.getKR(player.m_20148_());
    // KR is brought down by adding its negation; for example, a value of 37 is followed by an add
    // of -37.
    Stats.addKR(player.m_20148_(), -kr);

    
    player.m_5661_(
            Component.m_237113_("§7You return to normal..."),
            true
    );

    
}
    

} 
   
   
 // =========================
// ⚔️ KR GAIN ON HIT
// =========================
@SubscribeEvent
public static void onDealDamage(LivingHurtEvent event) {

    // Listens to the same hurt event as onPlayerHurt but keys on the attacker from the damage
    // source, so a sans gains KR for hitting anything. There is no client-side check here.
    if (!(event.getSource().m_7639_() instanceof Player player)) return;
    if (!"sans".equals(Stats.getRole(player.m_20148_()))) return;

    int phase = Stats.getSansPhase(player.m_20148_());

    // Gain per hit is 7 in phase 2, 10 in phase 3, and 5 in any other phase, including 0 and 1.
    int krGain = switch (phase) {
        case 2 -> 7;
        case 3 -> 10;
        default -> 5;
    };

    Stats.addKR(player.m_20148_(), krGain);

   
}
}
