/*
 * Keeps per-player game state in static HashMaps keyed by UUID: role, stamina and its regen, KR,
 * grab target, freeze toggle, Last Breath phase with blocks and timers, dialogue progress,
 * physicality, a phase-3 timer and determination. The lowercase role string drives most derived
 * numbers: stamina cap, regen interval and max health each switch on it, and a missing role reads
 * as "none". The Sans phase overrides the role cap, so every stamina write is clamped against
 * getEffectiveMaxStamina. Tick methods advance one step per call. The maps have no
 * synchronization, so all callers must use them from one thread.
 */
package com.yourname.yourmod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Stats {

    // ================= ROLE =================
    private static final Map<UUID, String> ROLE = new HashMap<>();

    public static void setRole(UUID id, String role) {
        // Stored lowercase so the role switches such as case "sans" match, and null is stored as
        // "none", the same value an absent entry reads as.
        ROLE.put(id, role == null ? "none" : role.toLowerCase());
    }

    public static String getRole(UUID id) {
        return ROLE.getOrDefault(id, "none");
    }

    public static boolean hasRole(UUID id, String role) {
        // Case-insensitive, so hasRole(id, "SANS") is true after setRole(id, "Sans").
        return getRole(id).equalsIgnoreCase(role);
    }

    public static void clearRole(UUID id) {
        ROLE.remove(id);
    }

    // ================= STAMINA =================
    private static final Map<UUID, Integer> STAMINA = new HashMap<>();
    /**
     * Ticks counted since the last regen point, reset to 0 each time a point is due.
     */
    private static final Map<UUID, Integer> REGEN_TICKS = new HashMap<>();
    /**
     * Divides the role's regen interval in tickRegen; absent entries read as 1.0.
     */
    private static final Map<UUID, Float> REGEN_MULTIPLIER = new HashMap<>();

    /**
     * Cap from the role alone, also used as the stamina of an id never written and by reset;
     * "none" and unknown roles get 999.
     */
    public static int getMaxStamina(UUID id) {

    return switch (getRole(id)) {
        case "papyrus" -> 400;
        case "sans" -> 500;
        case "gaster" -> 666;
        case "undyne" -> 600;
        case "toriel" -> 300;
        case "asgore" -> 700;
        default -> 999;
    };
}

    /**
     * Phase 1 caps at 1000 and phase 2 at 600. Phase 3 is unbounded until the phase-3 timer passes
     * 4740, then the cap is 0. Phase 0 falls back to the role cap.
     */
    public static int getEffectiveMaxStamina(UUID id) {

    int phase = getSansPhase(id);

    return switch (phase) {
        case 1 -> 1000;
        case 2 -> 600;
        case 3 -> {
            if (getPhase3Timer(id) > 4740) yield 0;
            yield Integer.MAX_VALUE;
        }
        default -> getMaxStamina(id);
    };
}

    public static int getStamina(UUID id) {
        // The default is the role cap, not the phase cap, so an unwritten id in phase 2 as papyrus
        // reads 400.
        return STAMINA.getOrDefault(id, getMaxStamina(id));
    }

    public static void setStamina(UUID id, int value) {
        if (getSansPhase(id) == 3 && getPhase3Timer(id) > 4740) {
            value = 0;
        }
        int max = getEffectiveMaxStamina(id);
        // Clamps into 0..max, e.g. max 500 and value 650 gives 500, value -3 gives 0.
        value = Math.max(0, Math.min(max, value));
        STAMINA.put(id, value);
    }

    public static void addStamina(UUID id, int amount) {
        // Gaster NEVER regenerates passively
        if ("gaster".equals(getRole(id))) amount = 0;

        // The sum is done in long and capped, so adding 1 to a phase-3 stamina of
        // Integer.MAX_VALUE stays at MAX_VALUE instead of wrapping negative. A negative amount
        // lowers stamina and is floored at 0 by setStamina.
        setStamina(id, (int) Math.min(Integer.MAX_VALUE, (long) getStamina(id) + amount));
    }

    public static boolean useStamina(UUID id, int cost) {
        int current = getStamina(id);

        // Not enough stamina → fail
        if (current < cost) return false;

        // Cost equal to current succeeds and leaves exactly 0; a failed check returns before this
        // and leaves stamina unchanged.
        setStamina(id, current - cost);
        return true;
    }

    public static void reset(UUID id) {
        // Writes the role cap directly, skipping the phase clamp in setStamina, and restarts the
        // regen counter.
        STAMINA.put(id, getMaxStamina(id));
        REGEN_TICKS.put(id, 0);
    }

    

/**
 * Each call, for a toriel whom TorielState reports as healing, costs 2 stamina; if that can't be
 * paid nothing else happens. Every player on the server within 10 by m_20270_, the caster included
 * since it is not skipped, gets m_5634_(0.2f) when their KR is below 10 and m_6469_ for 2
 * otherwise.
 */
public static void tickToriel(ServerPlayer player) {

    UUID id = player.m_20148_();

    if (!"toriel".equals(getRole(id))) return;

    if (!TorielState.isHealing(id)) return;

    if (!useStamina(id, 2)) return;

    for (ServerPlayer target : player.f_8924_.m_6846_().m_11314_()) {

        if (target.m_20270_(player) > 10) continue;

        int kr = getKR(target.m_20148_());

        if (kr < 10) {
            // HEAL — no particles, nothing
            target.m_5634_(0.2f);
        } else {
            // DAMAGE — no sound, nothing
            target.m_6469_(player.m_269291_().m_269549_(), 2f);
        }
    }
}

    /**
     * Adds one stamina point each time the counter reaches the interval: role base divided by the
     * multiplier, truncated, at least 1. Example: papyrus 300 with multiplier 2.0 gives a point
     * every 150 ticks. Phase 1 returns before counting, so the counter holds still.
     */
    public static void tickRegen(UUID id) {

    int phase = getSansPhase(id);

    // No regen during Phase 1
    if (phase == 1) return;

    int ticks = REGEN_TICKS.getOrDefault(id, 0) + 1;

    int baseRequired = switch (getRole(id)) {
        case "papyrus" -> 300;   // SLOWER
        case "sans" -> 20;       // FASTER
        case "gaster" -> 99;
        case "toriel" -> 400;
        case "undyne" -> 200;
        case "asgore" -> 100;
        default -> 45;
    };

    // A multiplier of 0 makes the float division infinite and the cast yields Integer.MAX_VALUE,
    // so no point is ever due. A negative one yields Integer.MIN_VALUE, which the next check
    // raises to 1.
    int requiredTicks = (int)(baseRequired / getRegenMultiplier(id));

    if (requiredTicks < 1) requiredTicks = 1;

    if (ticks >= requiredTicks) {
        ticks = 0;
        // Checked against the phase-aware cap, and the counter still resets when already full, so
        // the next point needs a full interval again.
        if (getStamina(id) < getEffectiveMaxStamina(id)) {
            addStamina(id, 1);
        }
    }

    REGEN_TICKS.put(id, ticks);
}
    
    // ================= STAMINA REGEN BOOST SYSTEM =================
    public static void setRegenMultiplier(UUID id, float value) {
        // Stored unchecked; see tickRegen for how 0 or negative values behave.
        REGEN_MULTIPLIER.put(id, value);
    }

    public static float getRegenMultiplier(UUID id) {
        return REGEN_MULTIPLIER.getOrDefault(id, 1.0f);
    }
    // ================= KR =================
    private static final Map<UUID, Integer> KR = new HashMap<>();

    public static void addKR(UUID id, int amt) {
        // No clamp here: negative amounts can push KR below zero until tickKRDecay floors it.
        KR.put(id, KR.getOrDefault(id, 0) + amt);
    }

    public static int getKR(UUID id) {
        return KR.getOrDefault(id, 0);
    }

    public static void tickKRDecay(UUID id) {
        // Lowers by one per call down to 0, and writes an entry even for ids that never had KR.
        KR.put(id, Math.max(0, getKR(id) - 1));
    }

    // ================= GRAB =================
    private static final Map<UUID, Integer> GRAB = new HashMap<>();

    public static void setGrab(UUID id, int entityId) {
        GRAB.put(id, entityId);
    }

    public static Integer getGrab(UUID id) {
        // Null means nothing is grabbed; TickManager checks this before looking up the entity.
        return GRAB.get(id);
    }

    public static void clearGrab(UUID id) {
        GRAB.remove(id);
    }

    // ================= FREEZE =================
    private static final Set<UUID> FREEZE = new HashSet<>();

    public static boolean isFreezeMode(UUID id) {
        return FREEZE.contains(id);
    }

    public static void toggleFreezeMode(UUID id) {
        // add returns false when the id is already present, so one call flips the membership
        // either way.
        if (!FREEZE.add(id)) {
            FREEZE.remove(id);
        }
    }

    // ================= LAST BREATH PHASES =================
    private static final Map<UUID, Integer> SANS_PHASE = new HashMap<>();
    /**
     * Countdown read by tickLastBreath, which also moves the phase as it falls.
     */
    private static final Map<UUID, Integer> LB_TIMER = new HashMap<>();
    /**
     * Blocks left for consumeBlock; startSansPhase2 sets it to 60.
     */
    private static final Map<UUID, Integer> LB_BLOCKS = new HashMap<>();

    public static int getSansPhase(UUID id) {
        return SANS_PHASE.getOrDefault(id, 0);
    }

    public static void setSansPhase(UUID id, int phase) {
        SANS_PHASE.put(id, phase);
    }

    public static void startSansPhase1(UUID id, ServerPlayer player) {
        setSansPhase(id, 1);
        // The phase is set first so setStamina clamps against the phase-1 cap of 1000; in the
        // reverse order the role cap would apply, e.g. 500 for sans.
        setStamina(id, 1000);
        stopMusic(player);
        playMusic(player, ModSounds.SANS_PHASE1.get());

    }

    public static void startSansPhase2(UUID id, ServerPlayer player) {
        setSansPhase(id, 2);
        // Same order as phase 1, so 600 survives the clamp for roles whose cap is lower.
        setStamina(id, 600);
        LB_BLOCKS.put(id, 60);

        stopMusic(player);
        playMusic(player, ModSounds.SANS_PHASE2.get());

        // Consumed by tickDialogue when the dialogue reaches tick 140, which restarts the phase-2
        // music.
        START_PHASE2_MUSIC.put(id, true);

        startDialogue(id);
    }

    public static void startSansPhase3(UUID id, ServerPlayer player) {
        setSansPhase(id, 3);
        // Stored as Integer.MAX_VALUE unless the phase-3 timer is already past 4740, which this
        // method does not reset; then 0 is stored.
        setStamina(id, Integer.MAX_VALUE);
        stopMusic(player);

        playMusic(player, ModSounds.SANS_PHASE3.get());
    }

    public static boolean isLastBreath(UUID id) {
        return getSansPhase(id) > 0;
    }

    public static int getBlocks(UUID id) {
        return LB_BLOCKS.getOrDefault(id, 0);
    }

    /**
     * Returns false and leaves the map untouched when no blocks remain.
     */
    public static boolean consumeBlock(UUID id) {
        int blocks = LB_BLOCKS.getOrDefault(id, 0);
        if (blocks > 0) {
            LB_BLOCKS.put(id, blocks - 1);
            return true;
        }
        return false;
    }

    public static void tickLastBreath(UUID id, Entity entity) {
        if (!isLastBreath(id)) return;

        // Nothing counts down until an LB_TIMER entry exists.
        Integer timer = LB_TIMER.get(id);
        if (timer == null) return; // never started: not yet run out
        // At 0 or below m_6074_ runs on every call, since the timer is not changed past this
        // point.
        if (timer <= 0) {
            entity.m_6074_(); // final death
            return;
        }

        LB_TIMER.put(id, timer - 1);
        // Uses the value read before the decrement, and writes only SANS_PHASE, so unlike
        // startSansPhase2/3 no stamina, blocks or music change. Example: timer 700 sets phase 2
        // and stores 699; timer 600 sets phase 2 then 3.
        if (timer <= 3600) SANS_PHASE.put(id, 2);
        if (timer <= 600) SANS_PHASE.put(id, 3);

    }

    /**
     * Keyed by m_19879_ of the entity; written by saveEntityState alongside ENTITY_ROT.
     */
    static final Map<Integer, Vec3> ENTITY_POS = new HashMap<>();

    // ================= DIALOGUE SYSTEM =================
    private static final Map<UUID, Integer> DIALOGUE_STATE = new HashMap<>();
    private static final Map<UUID, Integer> DIALOGUE_TIMER = new HashMap<>();

    static final Map<Integer, Float[]> ENTITY_ROT = new HashMap<>();

    private static final Map<UUID, Boolean> START_PHASE2_MUSIC = new HashMap<>();

    public static void saveEntityState(Entity e) {
        // A later call for the same m_19879_ value overwrites both the position and the rotation
        // pair.
        ENTITY_POS.put(e.m_19879_(), e.m_20182_());
        ENTITY_ROT.put(e.m_19879_(), new Float[]{e.m_146908_(), e.m_146909_()});
    }

    // ================= MAX HEALTH BY ROLE =================

    public static double getMaxHealth(String role) {
        // Case-sensitive, so it relies on getRole's lowercase values; unknown roles get 20.
        return switch (role) {

            case "sans" -> 40;
            case "papyrus" -> 120;
            case "toriel" -> 200;
            case "asgore" -> 600;
            case "undyne" -> 690;
            case "gaster" -> 666;
            default -> 20;
        };
    }

    public static void applyRoleStats(Player player) {
        String role = getRole(player.m_20148_());
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);

        // The base is only set when the attribute instance exists.
        if (attr != null) {
            attr.m_22100_(getMaxHealth(role));
        }

        // After the base changes, a current value above m_21233_ is lowered to m_21233_.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    // ================= PHYSICALITY =================
    private static final Map<UUID, Integer> PHYSICALITY = new HashMap<>();

    public static int getPhysicality(UUID id) {
        return PHYSICALITY.getOrDefault(id, 0);
    }

    public static void setPhysicality(UUID id, int value) {
        // Floored at 0 here, but addPhysicality adds without a floor, so negative values can still
        // be stored through it.
        PHYSICALITY.put(id, Math.max(0, value));
    }

    public static void addPhysicality(UUID id, int amount) {
        PHYSICALITY.put(id, getPhysicality(id) + amount);
    }
    // ================= PHASE 2 & 3 DIALOGUE =================
    private static final Map<UUID, Integer> DIALOGUE_TICK = new HashMap<>();

    public static void startDialogue(UUID id) {
        // Restarting at 0 means the next tickDialogue call handles tick 1 again.
        DIALOGUE_TICK.put(id, 0);
    }

    /**
     * Runs only for ids with a DIALOGUE_TICK entry, increments first, then fires on exact counts
     * 1, 60 and 100 and finishes at 140. The sans lines play only for the sans role, while debug
     * messages and the tick-140 cleanup apply to any role that started a dialogue.
     */
    public static void tickDialogue(Player p) {
    UUID id = p.m_20148_();

    if (!DIALOGUE_TICK.containsKey(id)) return;

    int t = DIALOGUE_TICK.get(id) + 1;
    DIALOGUE_TICK.put(id, t);

if (p instanceof ServerPlayer sp) {
    if (t == 1) sp.m_213846_(Component.m_237113_("DEBUG: Dialogue Started"));
    if (t == 60) sp.m_213846_(Component.m_237113_("DEBUG: Dialogue Tick 60"));
    if (t == 100) sp.m_213846_(Component.m_237113_("DEBUG: Dialogue Tick 100"));
    if (t == 140) sp.m_213846_(Component.m_237113_("DEBUG: Dialogue Finished"));
}

    // ================= SANS PHASE DIALOGUE =================
    if ("sans".equals(getRole(id))) {

    if (t == 1) {
        String text = getDialogue(p, "phase2_intro");
        say(p, text);

        if (p instanceof ServerPlayer sp) {
            sp.m_213846_(Component.m_237113_("DEBUG INTRO: " + text));
        }
    }

    if (t == 60) {
        say(p, "...");
        if (p instanceof ServerPlayer sp) {
            sp.m_213846_(Component.m_237113_("DEBUG: Middle dialogue"));
        }
    }

    if (t == 100) {
        String text = getDialogue(p, "phase3_intro");
        say(p, text);

        if (p instanceof ServerPlayer sp) {
            sp.m_213846_(Component.m_237113_("DEBUG PHASE3: " + text));
        }
    }
}

    // Removing the entry stops further counting, so this block runs once per startDialogue.
    if (t >= 140) {

        DIALOGUE_TICK.remove(id);

        if (p instanceof ServerPlayer sp) {

            sp.m_213846_(Component.m_237113_("DEBUG: Checking music flag..."));

            // remove returns the old value and drops it, so the flag triggers the music at most
            // once; null or false takes the else branch.
            if (Boolean.TRUE.equals(START_PHASE2_MUSIC.remove(id))) {
                sp.m_213846_(Component.m_237113_("DEBUG: PLAYING PHASE 2 MUSIC"));
                stopMusic(sp);
                playMusic(sp, ModSounds.SANS_PHASE2.get());
            } else {
                sp.m_213846_(Component.m_237113_("DEBUG: PHASE 2 FLAG NOT FOUND"));
            }
        }
    }
}

public static void say(Player p, String text) {
    // Prepends the §8 formatting code to the text.
    p.m_5661_(Component.m_237113_("§8" + text), true);
}

public static String getDialogue(Player sans, String key) {

    boolean frisk = near(sans, "frisk", 12);
    boolean papyrus = near(sans, "papyrus", 12);
    boolean undyne = near(sans, "undyne", 12);

    // The first matching if wins, so fuller groups are tested first. Example for phase2_intro with
    // frisk and undyne near but not papyrus: the first two tests fail and the undyne line is
    // chosen before the frisk one.
    return switch (key) {

        case "phase2_intro" -> {
            if (frisk && papyrus && undyne) yield "…all of you showing up huh";
            if (frisk && papyrus) yield "kid and tall skeleton combo huh";
            if (undyne) yield "heh fish lady's here too huh";
            if (frisk) yield "heh looks like i got another shot";
            if (papyrus) yield "heh bro run off get whoever";
            yield "Let's make this quick.";
        }

        case "phase3_intro" -> {
            if (frisk && papyrus && undyne) yield "pfft ya'll really stood to watch me spam eh ok";
            if (undyne && frisk) yield "heh where'd pap go?";
            if (papyrus) yield "pap dads home with the milk";
            if (frisk) yield "heh watch this they go bye-bye";
            if (undyne) yield "owie....that's what you'll be saying";
            yield "ready G";
        }

        default -> "...";
    };
}

/**
 * Skips self, compares roles case-insensitively and returns on the first such player whose
 * m_20270_ is within dist inclusive.
 */
public static boolean near(Player self, String role, double dist) {
    for (Player p : self.m_9236_().m_6907_()) {
        if (p == self) continue;
        if (!getRole(p.m_20148_()).equalsIgnoreCase(role)) continue;
        if (p.m_20270_(self) <= dist) return true;
    }
    return false;
}

// ================= BLOCK DISPLAY =================
public static String getBlockDisplay(UUID id) {
    return "§8[Blocks: " + getBlocks(id) + "]";
}
// ================= TIMERS =================
public static void tickTimers(UUID id) {
}
private static void stopMusic(ServerPlayer player) {
        // Sound name null with MASTER, so the stop is not limited to one sound event.
        player.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, SoundSource.MASTER));
    }

    private static void playMusic(ServerPlayer player, SoundEvent sound) {
        // Played at the player's coordinates with volume and pitch both 1.0.
        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            sound, SoundSource.MASTER,
            1.0f, 1.0f);
    }
    // ================= PHASE 3 TIMER =================
private static final Map<UUID, Integer> PHASE3_TIMER = new HashMap<>();

public static int getPhase3Timer(UUID id) {
    return PHASE3_TIMER.getOrDefault(id, 0);
}

public static void incrementPhase3Timer(UUID id) {
    PHASE3_TIMER.put(id, getPhase3Timer(id) + 1);
}

public static void resetPhase3Timer(UUID id) {
    PHASE3_TIMER.put(id, 0);
}

public static Map<UUID, Integer> getPhase3Timer() {
    // Returns the live map, so a caller's writes change the timer that getEffectiveMaxStamina and
    // setStamina read.
    return PHASE3_TIMER;
}

public static boolean isPhase3Broken(UUID id) {
    // Uses its own threshold of 15160, later than the 4740 at which the stamina cap drops to 0.
    return getSansPhase(id) == 3 && getPhase3Timer(id) > 15160;
}
// ================= DETERMINATION =================

private static final Map<UUID, Double> DT = new HashMap<>();

public static double getDT(UUID id) {
    return DT.getOrDefault(id, 0.0);
}

public static void setDT(UUID id, double value) {
    // Clamped into 0..100, so addDT(id, 30) at 90 stores 100.
    DT.put(id, Math.max(0.0, Math.min(100.0, value)));
}

public static void addDT(UUID id, double amount) {
    setDT(id, getDT(id) + amount);
}

public static boolean removeDT(UUID id, double amount) {
    double current = getDT(id);

    // When short, the value is still zeroed before failing: current 30, amount 50 leaves 0 and
    // returns false, while amount 30 leaves 0 and returns true.
    if (current < amount) {
        setDT(id, 0.0);
        return false;   // ❌ not enough → fail
    }

    setDT(id, current - amount);
    return true;        // ✅ enough → succeed
}
}
