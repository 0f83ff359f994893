/*
 * Keeps Gaster resources per player UUID. Stamina is stored through Stats, while physicality and
 * void live in static in-memory maps that default to 0. Every setter passes through clamp, so
 * stamina stays in 0–666 and the other two stay in 0–100. The add methods read, add and set, and
 * the use methods refuse to spend more than is held. update turns stamina at or below 0 into a
 * break that raises physicality by one and refills stamina. sendStatus and useCorruptBlast act on
 * server players using these values.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public class GasterStats {

    private static final Map<UUID, Integer> PHYSICALITY = new HashMap<>();
    private static final Map<UUID, Integer> VOID = new HashMap<>();

    public static final int MAX_STAMINA = 666;
    public static final int MAX_PHYSICALITY = 100;
    public static final int MAX_VOID = 100;

    public static int getStamina(UUID id) {
        return Stats.getStamina(id);
    }

    public static void setStamina(UUID id, int value) {
        Stats.setStamina(id, clamp(value, MAX_STAMINA));
    }

    public static void addStamina(UUID id, int value) {
        setStamina(id, getStamina(id) + value);
    }

    /**
     * When the cost exceeds current stamina, this returns false and leaves stamina unchanged. For
     * example, with 30 held a cost of 40 fails, while a cost of 30 succeeds and leaves 0.
     */
    public static boolean useStamina(UUID id, int cost) {

        int current = getStamina(id);

        if (current < cost) return false;

        setStamina(id, current - cost);
        return true;
    }

    public static int getPhysicality(UUID id) {
        return PHYSICALITY.getOrDefault(id, 0);
    }

    public static void setPhysicality(UUID id, int value) {
        PHYSICALITY.put(id, clamp(value, MAX_PHYSICALITY));
    }

    public static void addPhysicality(UUID id, int value) {
        setPhysicality(id, getPhysicality(id) + value);
    }

    public static float getPhysicalityPercent(UUID id) {
        // The float cast avoids integer division, so 37 of 100 gives 37.0 rather than 0.
        return ((float) getPhysicality(id) / MAX_PHYSICALITY) * 100F;
    }

    public static int getVoid(UUID id) {
        return VOID.getOrDefault(id, 0);
    }

    public static void setVoid(UUID id, int value) {
        VOID.put(id, clamp(value, MAX_VOID));
    }

    public static void addVoid(UUID id, int value) {
        setVoid(id, getVoid(id) + value);
    }

    public static boolean useVoid(UUID id, int cost) {

        int current = getVoid(id);

        if (current < cost) return false;

        setVoid(id, current - cost);
        return true;
    }

    public static float getVoidPercent(UUID id) {
        return ((float) getVoid(id) / MAX_VOID) * 100F;
    }

    /**
     * Refilling to MAX_STAMINA means a later update triggers another break only after stamina
     * drains to 0 again.
     */
    public static void onStaminaBreak(UUID id) {

        int phys = getPhysicality(id) + 1;

        setPhysicality(id, phys);
        setStamina(id, MAX_STAMINA);
    }

    public static boolean isWeakened(UUID id) {
        // Each break adds one physicality, so from 0 it takes ten breaks to reach this threshold.
        return getPhysicality(id) >= 10;
    }

    public static void update(UUID id) {

        int stamina = getStamina(id);

        if (stamina <= 0) {
            onStaminaBreak(id);
        }
    }

    public static void sendStatus(ServerPlayer player) {

        UUID id = player.m_20148_();

        player.m_5661_(
                Component.m_237113_(
                        "§5[VOID " + (int) getVoidPercent(id) + "%]" +
                                " §d[PHYS " + (int) getPhysicalityPercent(id) + "%]" +
                                " §b[STA " + getStamina(id) + "/" + MAX_STAMINA + "]"
                ),
                true
        );
    }

    public static void useCorruptBlast(ServerPlayer player) {

        UUID id = player.m_20148_();

        // The blast costs 25 void. With less held, it does nothing and void stays unchanged.
        if (!useVoid(id, 25)) return;

        Vec3 look = player.m_20154_();
        Vec3 origin = player.m_146892_();

        for (ServerPlayer target : player.m_284548_().m_6907_()) {

            if (target == player) continue;

            if (target.m_20270_(player) > 100) continue;

            Vec3 toTarget = target.m_20182_()
                    .m_82546_(origin)
                    .m_82541_();

            double dot = look.m_82526_(toTarget);

            // Targets whose value against the normalized direction falls below 0.6 are skipped.
            if (dot < 0.6) continue;

            // Both effects use a duration of 20 * 360 = 7200, with amplifiers 5 and 2.
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19614_,
                    20 * 360,
                    5
            ));

            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19604_,
                    20 * 360,
                    2
            ));
        }
    }

    private static int clamp(int value, int max) {
        // For example, clamp(700, 666) gives 666, and clamp(-5, 100) gives 0.
        return Math.max(0, Math.min(max, value));
    }
}
