/*
 * Tracks a KR amount and a delay timer per UUID in two static maps. hit adds KR and restarts a
 * random delay; tick, called per entity, counts the delay down, then deals periodic damage and
 * shrinks KR on every call. LV is f_36078_ / 3, and applyDamageScaling adds 2 damage per LV point.
 */
package com.yourname.yourmod.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class KR {
    private static final Map<UUID, Integer> KR_MAP = new HashMap<>();
    private static final Map<UUID, Integer> TIMER_MAP = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static int get(UUID id) {
        return KR_MAP.getOrDefault(id, 0);
    }

    public static void set(UUID id, int value) {
        // Negative results clamp to 0, so add with a large negative amount just empties KR.
        KR_MAP.put(id, Math.max(0, value));
    }

    public static void add(UUID id, int amt) {
        set(id, get(id) + amt);
    }

    public static void hit(UUID id) {
        add(id, 12); // bonus KR immediately on hit
        // Every hit restarts the timer, so repeated hits keep pushing damage back; values are
        // multiples of 20.
        TIMER_MAP.put(id, (1 + RANDOM.nextInt(10)) * 20); // random ticks from 20..200
    }

    public static int getTimer(UUID id) { return TIMER_MAP.getOrDefault(id, 0); }

    // LV = player XP level / 3
    public static int getLV(LivingEntity entity) {
        if (entity instanceof Player player) {
            int xpLevel = player.f_36078_;
            return xpLevel / 3;
        }
        return 0; // non-player mobs
    }

    public static float getBonusDamage(LivingEntity attacker) {
        return getLV(attacker) * 2.0f;
    }

    public static float applyDamageScaling(LivingEntity attacker, float baseDamage) {
        return baseDamage + getBonusDamage(attacker);
    }

    public static void tick(LivingEntity entity) {
        UUID id = entity.m_20148_();
        int kr = get(id);
        // Entities with no KR return here, and their timer is not counted down.
        if (kr <= 0) return;

        int timer = getTimer(id);
        // While the timer runs, neither damage nor decay happens.
        if (timer > 0) {
            TIMER_MAP.put(id, timer - 1);
            return;
        }

        // Damage over time: 1 HP every 10 ticks if KR > 0
        if (entity.m_21223_() > 1 && (entity.f_19797_ % 10 == 0)) {
            entity.m_6469_(entity.m_269291_().m_269264_(), 1.0f);
        }

        // Decay KR over time anyway
        int lv = 0;
        if (entity instanceof Player p) lv = p.f_36078_ / 3;
        // Example: f_36078_ 21 gives lv 7 and decay 4, so 12 KR is gone three ticks after the
        // timer ends.
        int decay = 1 + (lv / 2);
        set(id, Math.max(0, kr - decay));
    }

    /**
     * Removes both entries, unlike set(id, 0), which keeps the key and leaves the timer.
     */
    public static void clear(UUID id) {
        KR_MAP.remove(id);
        TIMER_MAP.remove(id);
    }
}
