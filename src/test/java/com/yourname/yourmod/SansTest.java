/*
 * Tests the Sans role and KR: bone KR timing and decay, freeze mode, dodging while stamina lasts,
 * and the three Last Breath phases started by a Gaster. It also covers abilities on keys and
 * mouse, and stamina caps and regen by role and phase. Game tests script a Play and read console
 * and hud lines along with the Stats and KR statics. The stamina test uses a random UUID with no
 * world, and the last test drives KR.tick on a joined player.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.network.KR;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

class SansTest {

    /** Summons an entity and returns its console name ("#12"). */
    private static String summon(Play play, String what) {
        // Takes the first line starting with [summon] and keeps only the #number before " at";
        // orElseThrow fails the test if no such line was printed.
        return play.run("summon " + what).stream().filter(l -> l.startsWith("[summon]")).findFirst().orElseThrow()
                .replaceAll(".*(#\\d+) at.*", "$1");
    }

    @Test
    void boneKrHurtsTheTargetAfterItsTimerThenDecays() {
        Play play = new Play("join KrA", "KrA /role sans", "wait 1");
        String zombie = summon(play, "zombie 100.5 0 4.5");
        play.run("wait 1", "damage " + zombie + " 1 KrA");
        play.key("r");
        play.host.tick(5);
        // Within 5 ticks of R the zombie takes 3.0.
        play.expect("minecraft:zombie took 3.0 (generic)");
        play.run("wait 215");
        play.expect("minecraft:zombie took 1.0 (generic)");
        // After 215 more ticks KR deals its 1.0 and the zombie's KR is back to 0.
        assertEquals(0, KR.get(play.host.entity(zombie).m_20148_()));
    }

    @Test
    void freezeModeStopsEntitiesAndEndsWhenStaminaRunsOut() {
        Play play = new Play("join IceA", "IceA /role sans", "wait 1");
        UUID id = play.host.player("IceA").m_20148_();
        String pig = summon(play, "pig 103.5 0 0.5");
        play.run("wait 1");
        // Freeze mode is toggled through Stats directly rather than by a key.
        Stats.toggleFreezeMode(id);
        play.run("damage " + pig + " 1 IceA", "wait 20", "status " + pig);
        // Twenty ticks after being hit, the pig still reports zero motion.
        play.expect("at (103.90, 0.00, 0.50) motion (0.00, 0.00, 0.00)");
        play.expect("[hud] SANS STAMINA: 480");
        play.run("wait 482");
        play.expect("[hud] SANS STAMINA: 0");
        play.expect("[hud] SANS STAMINA: 1");
        // Within the next 482 ticks the hud falls to 0 and shows 1 again, and by then freeze mode
        // is off.
        assertFalse(Stats.isFreezeMode(id));
    }

    @Test
    void sansDodgesWhileStaminaLastsThenTakesTheHitAsKr() {
        Play play = new Play("join DefA", "join DefB", "DefA /role sans", "wait 1");
        play.run("damage DefA 5 DefB", "status DefA");
        play.expect("DefA sees: §7MISS");
        // The first hit misses, and the status shows Sans at 2.0/2.0 health, moved to z 5.5.
        play.expect("health 2.0/2.0 at (100.50, 0.00, 5.50)");
        UUID id = play.host.player("DefA").m_20148_();
        play.run("wait 12");
        Stats.setStamina(id, 24);
        play.run("damage DefA 1 DefB");
        play.expect("DefA took 1.0");
        // At 24 stamina the 1 damage lands and adds 2 KR; the attack by DefB then adds 5 more,
        // making 7.
        assertEquals(2, Stats.getKR(id));
        play.run("attack DefA DefB");
        assertEquals(7, Stats.getKR(id));
    }

    @Test
    void lastBreathRunsPhaseOneToThreeAndResetsTheSans() {
        Play play = new Play("join LbG", "join LbS", "join LbP", "LbG /him", "LbS /role sans", "LbP /role papyrus", "wait 1");
        UUID sans = play.host.player("LbS").m_20148_();
        // The Gaster is given 100 void before interacting with the Sans to start Last Breath.
        GasterStats.setVoid(play.host.player("LbG").m_20148_(), 100);
        play.run("interact LbG LbS");
        play.expect("LbS sees: §4LAST BREATH STARTED - PHASE 1");
        play.expect("yourmod:sansphase1 (MASTER)");
        Stats.setStamina(sans, 0);
        // With stamina at 0, a hit followed by 141 ticks brings the phase 2 messages and music.
        play.run("damage LbS 5 LbG", "wait 141");
        play.expect("LbS sees: §8YOU REFUSE TO DIE...");
        play.expect("LbS sees: §8heh bro run off get whoever");
        play.expect("LbS sees: §8pap dads home with the milk");
        play.expect("DEBUG: PLAYING PHASE 2 MUSIC");
        play.expect("yourmod:sansphase2 (MASTER)");
        // Sixty hits, 10 ticks apart, reach the BLOCK message, and one more hit enters phase 3.
        for (int i = 0; i < 60; i++) play.run("damage LbS 1 LbG", "wait 10");
        play.expect("LbS sees: §8BLOCK");
        play.run("damage LbS 1 LbG", "wait 10");
        play.expect("LbS sees: §rWITHOUT YOU");
        play.expect("yourmod:sansphase3 (MASTER)");
        play.run("damage LbS 1 LbG", "wait 2401", "damage LbS 1 LbG");
        // At 2401 ticks into phase 3 a hit only shows ERROR. After 2400 more ticks a hit ends Last
        // Breath and sets the role back to none.
        play.expect("LbS sees: ERROR");
        play.expectNot("Last Breath ended");
        play.run("wait 2400", "damage LbS 1 LbG");
        play.expect("LbS sees: §4Last Breath ended...");
        play.expect("LbS sees: §7You return to normal...");
        assertEquals("none", Stats.getRole(sans));

        // past its 4800 ticks a hit that does not kill leaves the ERROR behind
        play.run("join LbE", "LbE /lb 3", "wait 1");
        // The timer map is written to 4801 so the next hit falls past 4800 without any waiting.
        Stats.getPhase3Timer().put(play.host.player("LbE").m_20148_(), 4801);
        play.run("damage LbE 1", "wait 20", "damage LbE 1");
        play.expect("LbE sees: §4Last Breath ended...");
        play.expect("LbE sees: §7You return to normal...");
    }

    @Test
    void sansAbilitiesRunFromKeysAndMouse() {
        Play play = new Play("join AbA", "AbA /role sans", "wait 1");
        play.key("x");
        play.run("status AbA");
        // X moves AbA 8 blocks along +z.
        play.expect("at (100.50, 0.00, 8.50)");
        String zombie = summon(play, "zombie 100.5 0 11.5");
        play.key("r");
        play.host.tick(10);
        play.expect("yourmod:boneshot");
        play.expectNot("zombie took");
        // R plays boneshot, yet within 10 ticks the zombie 3 blocks ahead takes nothing and no
        // bone entity is left.
        assertTrue(play.host.overworld.allEntities().stream().noneMatch(e -> e instanceof BoneProjectileEntity));
        // a white bone (the type's default) hurts what it meets, moving or not, and breaks
        summon(play, "pig 104.5 0 8.5");
        play.run("summon yourmod:bone_projectile 104.5 0.2 8.5", "wait 3");
        play.expect("minecraft:pig took 4.0 (generic)");
        assertTrue(play.host.overworld.allEntities().stream().noneMatch(e -> e instanceof BoneProjectileEntity));
        play.key("h");
        play.run("wait 50");
        play.expect("minecraft:zombie took 2.0 (magic)");
        summon(play, "pig 101.6 0 9"); // nearer, but beside the look
        play.run("sneak AbA on");
        Play.xdotool("mousedown", "3");
        play.run("wait 3", "look AbA 90 0", "wait 2", "status " + zombie);
        // Holding the right button while sneaking and then turning to yaw 90 lifts the zombie to y
        // 1.53 and swings it to x 97.5, passing over the nearer pig.
        play.expect("at (97.50, 1.53, 8.50)");
        Play.xdotool("mouseup", "3");
        play.run("wait 20", "status " + zombie);
        // Once the button is released, the zombie falls back to y 0.
        play.expect("at (97.50, 0.00, 8.50)");
        play.click(1);
        play.run("status " + zombie);
        // A left click gives the held zombie jump boost and slow falling.
        play.expect("jump_boost 4");
        play.expect("slow_falling 1");
    }

    @Test
    void staminaLimitsAndRegenFollowRoleAndPhase() {
        UUID id = UUID.randomUUID();
        Stats.setRole(id, "sans");
        Stats.setStamina(id, 9999);
        assertEquals(500, Stats.getStamina(id));
        Stats.setStamina(id, 0);
        // Sans stamina is capped at 500, and at 0 useStamina(1) refuses; 20 regen ticks give one
        // point.
        assertFalse(Stats.useStamina(id, 1));
        for (int t = 0; t < 20; t++) Stats.tickRegen(id);
        assertEquals(1, Stats.getStamina(id));
        Stats.setRole(id, "papyrus");
        for (int t = 0; t < 299; t++) Stats.tickRegen(id);
        assertEquals(1, Stats.getStamina(id));
        Stats.tickRegen(id);
        // Papyrus needs 300 ticks per point: 299 give nothing and the 300th gives one. At
        // multiplier 2 it needs 150.
        assertEquals(2, Stats.getStamina(id));
        Stats.setRegenMultiplier(id, 2f);
        for (int t = 0; t < 150; t++) Stats.tickRegen(id);
        assertEquals(3, Stats.getStamina(id));

        Stats.setRole(id, "sans");
        Stats.setSansPhase(id, 1);
        Stats.setStamina(id, 1200);
        assertEquals(1000, Stats.getStamina(id));
        Stats.setStamina(id, 10);
        for (int t = 0; t < 500; t++) Stats.tickRegen(id);
        // In phase 1 the cap is 1000, and 500 regen ticks add nothing.
        assertEquals(10, Stats.getStamina(id));
        Stats.setSansPhase(id, 2);
        Stats.setStamina(id, 1200);
        assertEquals(600, Stats.getStamina(id));
        Stats.setSansPhase(id, 3);
        Stats.addStamina(id, Integer.MAX_VALUE);
        // Phase 3 has no cap: adding MAX_VALUE to the 600 left from phase 2 stops at MAX_VALUE
        // instead of overflowing.
        assertEquals(Integer.MAX_VALUE, Stats.getStamina(id));
        for (int t = 0; t < 4741; t++) Stats.incrementPhase3Timer(id);
        Stats.setStamina(id, 50);
        // After 4741 timer steps, setting 50 reads back as 0.
        assertEquals(0, Stats.getStamina(id));

        Stats.setSansPhase(id, 0);
        Stats.setRole(id, "gaster");
        Stats.setStamina(id, 5);
        Stats.addStamina(id, 100);
        // With the gaster role, addStamina leaves 5 unchanged.
        assertEquals(5, Stats.getStamina(id));
    }

    @Test
    void krDecaysFasterWithLvAndNeverBelowZero() {
        Player player = new Play("join DecA").host.player("DecA");
        player.f_36078_ = 12;
        UUID id = player.m_20148_();
        KR.hit(id);
        int timer = KR.getTimer(id);
        for (int t = 0; t < timer; t++) KR.tick(player);
        // At LV 12, KR is still 12 after the hit's timer has run out; one more tick drops it to 9,
        // a step of 3.
        assertEquals(12, KR.get(id));
        KR.tick(player);
        assertEquals(9, KR.get(id));
        KR.set(id, -4);
        // A negative value is clamped to 0.
        assertEquals(0, KR.get(id));

        Stats.addKR(id, 2);
        Stats.tickKRDecay(id);
        Stats.tickKRDecay(id);
        Stats.tickKRDecay(id);
        // Three decay ticks take 2 KR to 0, not below it.
        assertEquals(0, Stats.getKR(id));
    }
}
