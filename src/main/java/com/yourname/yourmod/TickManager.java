/*
 * Drives per-tick gameplay from the server tick at its END phase: mercy timers count down,
 * UndynePrimary ticks, then for each player dialogue and PacketHealUber advance, stamina is given
 * or spent for freeze, KR ticks on living entities near the player, freeze is applied or released,
 * a grabbed entity is held in front of the player, the desperate-block window counts down and
 * determination grows with nearby role holders. startDesperateBlock and tryRedirectDamage share
 * BLOCK_TARGET and BLOCK_TIMER: the first opens a 60-tick window and the second sends damage to
 * the blocking frisk while it is open. FREEZE_POS is shared by all players.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.network.KR;
import com.yourname.yourmod.network.PacketHealUber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class TickManager {

    private static final double RANGE = 50.0;
    /**
     * Entity m_19879_ value to the position recorded while frozen, used to put the entity back
     * when freeze ends.
     */
    private static final Map<Integer, Vec3> FREEZE_POS = new HashMap<>();

    private static final Map<UUID, UUID> BLOCK_TARGET = new HashMap<>();
    private static final Map<UUID, Integer> BLOCK_TIMER = new HashMap<>();

    private static final double BASE_DT_PER_TICK = 0.0025;
    private static final double TEAM_BONUS_DT_PER_SEC = 1.0;
    private static final double ALLY_SCALE = 0.0005;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        // ================= GLOBAL TIMER UPDATE =================
        for (UUID id : MERCY_TIMER.keySet().toArray(new UUID[0])) {
            int time = MERCY_TIMER.get(id) - 1;

            if (time <= 0) {
                MERCY_TIMER.remove(id);
            } else {
                MERCY_TIMER.put(id, time);
            }
        }

        MinecraftServer server = event.getServer();
        if (server == null) return;

        UndynePrimary.tick();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {

            UUID uuid = player.m_20148_();
            Stats.tickDialogue(player);
            PacketHealUber.tick(player);


            // ================= NEARBY ENTITIES (EXCLUDING THE PLAYER) =================
            ServerLevel level = player.m_284548_();
            AABB box = player.m_20191_().m_82400_(RANGE);

            List<Entity> entities = level.m_45933_(player, box);

            // STAMINA REGEN
            if (!Stats.isFreezeMode(uuid)) {
            // A flat point per tick on top of any Stats.tickRegen calls; in freeze mode this is
            // skipped and a point is spent below instead.
            Stats.addStamina(uuid, 1);
            }
            
            for (Entity e : entities) {
                if (e instanceof LivingEntity living) {
                    KR.tick(living);
                }
            }

            if (Stats.isFreezeMode(uuid)) {

                // When one point can't be paid, freeze turns off and continue skips grab, block
                // timer and determination for this player this tick; entities are released on the
                // next tick through the else branch.
                if (!Stats.useStamina(uuid, 1)) {
                    Stats.toggleFreezeMode(uuid);
                    continue;
                } else {

                    for (Entity entity : entities) {
                        if (entity == player) continue;

                        // Recorded on every frozen tick, so unfreezing restores the last recorded
                        // position.
                        FREEZE_POS.put(entity.m_19879_(), entity.m_20182_());

                        entity.m_20256_(Vec3.f_82478_);
                        entity.f_19864_ = true;

                        if (entity instanceof Mob mob) {
                            mob.m_21573_().m_26573_();
                        }

                        if (entity instanceof Projectile proj) {
                            proj.m_20256_(proj.m_20184_().m_82490_(0.05));
                        }
                    }
                }

            } else {

                // UNFREEZE
                for (Entity entity : entities) {

                    Vec3 pos = FREEZE_POS.get(entity.m_19879_());
                    if (pos != null) {
                        entity.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                    }

                    if (entity instanceof Mob mob) {
                        mob.m_21573_().m_26569_();
                    }
                }

                // The map is shared, so this clears the recorded positions gathered for every
                // player, not only this one.
                FREEZE_POS.clear();
            }

            Integer grabbedId = Stats.getGrab(uuid);

            if (grabbedId != null) {

                Entity grabbed = level.m_6815_(grabbedId);

                // A missing entity or a false m_6084_ ends the grab, so the id isn't looked up
                // again.
                if (grabbed != null && grabbed.m_6084_()) {

                    // Hold point is m_146892_ plus m_20154_ scaled by 3.
                    Vec3 holdPos = player.m_146892_()
                            .m_82549_(player.m_20154_().m_82490_(3));

                    grabbed.m_20242_(true);

                    grabbed.m_6021_(
                            holdPos.f_82479_,
                            holdPos.f_82480_,
                            holdPos.f_82481_
                    );

                    grabbed.m_20256_(Vec3.f_82478_);
                    grabbed.f_19864_ = true;

                } else {
                    Stats.clearGrab(uuid);
                }
            }

            // ================= BLOCK TIMER =================
            int bt = BLOCK_TIMER.getOrDefault(uuid, 0);
            // Set to 60 by startDesperateBlock, it reaches 0 on the 60th tick and then both the
            // timer and its target are dropped.
            if (bt > 0) {
                bt--;

                if (bt <= 0) {
                    BLOCK_TIMER.remove(uuid);
                    BLOCK_TARGET.remove(uuid);
                } else {
                    BLOCK_TIMER.put(uuid, bt);
                }
            }

            // ================= DETERMINATION REGEN =================

            int nearbyFriends = 0;

            for (Player p : level.m_6907_()) {
                if (p == player) continue;

                // Any player with a role other than "none" counts, without any team check, and
                // only within 10 by m_20270_.
                if (Stats.getRole(p.m_20148_()).equals("none")) continue;

                if (player.m_20270_(p) <= 10) {
                    nearbyFriends++;
                }
            }

            double dtGain = BASE_DT_PER_TICK;

            // 5+ allies nearby use a fixed rate, fewer stack per ally
            if (nearbyFriends >= 5) {
                dtGain = 0.05; // fills the bar in 100 seconds
            } else {
                // Example: 3 nearby gives 0.0025 + 3 * 0.0005 = 0.004 per tick, 4 gives 0.0045,
                // and 5 jumps to 0.05.
                dtGain += nearbyFriends * ALLY_SCALE;
            }

            Stats.addDT(uuid, dtGain);

        }
    }

    public static void startDesperateBlock(ServerPlayer frisk, ServerPlayer target) {
        
        UUID id = frisk.m_20148_();

        BLOCK_TARGET.put(id, target.m_20148_());
        // Overwrites any earlier target and restarts the full 60-tick window.
        BLOCK_TIMER.put(id, 60);
    }

    /**
     * Scans only players in the victim's level and stops at the first frisk whose open window
     * targets this victim, returning true so the caller can treat the hit as redirected.
     * Non-ServerPlayer targets return false at once.
     */
    public static boolean tryRedirectDamage(LivingEntity target, float amount, DamageSource source) {

        if (!(target instanceof ServerPlayer victim)) return false;

        UUID victimId = victim.m_20148_();

        for (ServerPlayer p : victim.m_284548_().m_6907_()) {

            UUID friskId = p.m_20148_();

            if (!Stats.hasRole(friskId, "frisk")) continue;

            Integer timer = BLOCK_TIMER.get(friskId);
            UUID blockTarget = BLOCK_TARGET.get(friskId);

            if (timer != null && timer > 0 && blockTarget != null && blockTarget.equals(victimId)) {

                // The frisk takes the same source and amount, and then gains half of it as
                // determination, capped at 100 by setDT; 8 damage gives 4.
                p.m_6469_(source, amount);

                // ✅ Frisk gains DT from blocking
                Stats.addDT(friskId, amount * 0.5);

                return true;
            }
        }

        return false;
    }

    private static final Map<UUID, Integer> MERCY_TIMER = new HashMap<>();

    public static void activateMercy(ServerPlayer player) {
        // Counted down once per tick at the top of onServerTick and removed when it reaches 0.
        MERCY_TIMER.put(player.m_20148_(), ServerGameplay.MERCY_DURATION_TICKS); // 20 seconds
    }
}
