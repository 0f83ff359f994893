/*
 * Drives the Gaster role end to end through Play. Most tests build a fresh host with gaster(),
 * which joins two players, makes the first one Gaster with /him and moves the other to x 300. They
 * then step console lines, keys and clicks, and check printed lines and GasterStats or Stats
 * values. GasterStats values are written directly between script steps, so each expectation
 * depends on the order of those writes, waits and inputs. The stat test uses a random UUID and no
 * host, so it checks only the clamping and spending rules.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.yourmod.entity.GasterHandEntity;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class GasterTest {

    /** A fresh host whose client player NAME became Gaster through /him, with OTHER 200 blocks away. */
    private static Play gaster(String name, String other) {
        // Both players join before /him runs, and the second is sent to x 300, far from the
        // first's starting point; tests bring it back when nearness matters.
        return new Play("join " + name, "join " + other, name + " /him", "tp " + other + " 300 0 0", "wait 1");
    }

    private static UUID id(Play play, String name) {
        // The lookup is by name, so the player must have joined in this Play before the call.
        return play.host.player(name).m_20148_();
    }

    @Test
    void bodyStaysFullPhasesAndGathersVoidInTheDark() {
        Play play = gaster("G7Body", "G7Far");
        ServerPlayer g = play.host.player("G7Body");
        // G7Far comes to x 102 so the 10 damage is dealt from close by, and one tick passes before
        // the checks read the result.
        play.run("tp G7Far 102 0 0", "damage G7Body 10 G7Far", "wait 1");
        play.expect("G7Body took 10.0");
        assertEquals(99, g.m_21223_());
        // The squared motion must stay under 0.01, so the same hit must not push the body.
        assertTrue(g.m_20184_().m_82556_() < 0.01, "knocked back: " + g.m_20184_());

        // Void is seeded at 9, G7Far goes back to x 300, and stone is placed at y 3 over the start
        // point. After 100 ticks the darkness message must show both in chat and on the client
        // action bar.
        GasterStats.setVoid(id(play, "G7Body"), 9);
        play.run("tp G7Far 300 0 0", "setblock 100 3 0 stone", "wait 100");
        play.expect("G7Body sees: §7The darkness is growing");
        play.expect("[actionbar client] G7Body sees: §8[VOID] §7The darkness is growing...");
        assertNotNull(Minecraft.m_91087_().f_91074_.m_21124_(MobEffects.f_19611_));

        // Both players move up to y 5 and G7Body sneaks for 20 ticks before being hit, so the
        // checks below see the body while it sneaks.
        play.run("tp G7Far 102 5 0", "tp G7Body 100.5 5 0.5", "sneak G7Body on", "wait 20", "damage G7Body 5 G7Far");
        assertTrue(g.m_20145_());
        assertTrue(g.f_19794_);
        play.expect("G7Far took 6.0 (thorns by G7Body)");
        play.expectNot("G7Body took");
        // 656 is 10 below the 666 cap that statsClampAndSpendOnlyWhatIsThere proves.
        assertEquals(656, Stats.getStamina(id(play, "G7Body")));
    }

    @Test
    void abilitiesDistortSummonHandsAndFireTheVoidBeam() {
        Play play = gaster("G7Hands", "G7Other");
        UUID id = id(play, "G7Hands");
        ServerPlayer g = play.host.player("G7Hands");
        play.run("summon pig 100.5 0 5", "look G7Hands 0 15");
        // get(0) takes the first Mob in the box, which at this point is only the pig just
        // summoned.
        Mob pig = play.host.overworld.m_45976_(Mob.class, new AABB(90, -5, -5, 110, 5, 20)).get(0);

        play.key("r");
        play.host.tick(3);
        assertNotNull(Minecraft.m_91087_().f_91074_.m_21124_(MobEffects.f_19596_));
        assertNotEquals(0, g.m_146908_());
        // R spends 5 stamina, from the 666 cap down to 661.
        assertEquals(661, Stats.getStamina(id));
        // These static counters are zeroed by hand and the look is set again, so the V step starts
        // from the aim used before R.
        GasterREffects.flipTicks = GasterREffects.speedTicks = 0;
        play.run("look G7Hands 0 15");

        play.key("v");
        // V spawns two hands in the box; they are counted right after the key's second tick.
        assertEquals(2, play.host.overworld.m_45976_(GasterHandEntity.class, new AABB(90, -5, -5, 110, 5, 20)).size());
        play.host.tick(3);
        play.expect("(arrow by G7Hands)");
        assertNotNull(pig.m_21124_(MobEffects.f_19604_));
        // V costs another 5, from 661 to 656.
        assertEquals(656, Stats.getStamina(id));
        play.run("wait 40");
        // Forty ticks later the box holds no hands.
        assertTrue(play.host.overworld.m_45976_(GasterHandEntity.class, new AABB(90, -5, -5, 110, 5, 20)).isEmpty());

        altClick(play);
        // No void has been set in this test yet, so the first Alt-click is refused.
        play.expect("G7Hands sees: §5[INSUFFICIENT VOID]");
        GasterStats.setVoid(id, 50);
        altClick(play); // one beam a click
        play.expect("pig took 8.0 (magic)");
        assertEquals(1, pig.m_21124_(MobEffects.f_19614_).m_19564_());
        assertNotNull(g.m_21124_(MobEffects.f_19597_));
        // A beam costs 25 void: 50 becomes 25, and since one click fires one beam the pig is hit
        // only once for 8.0.
        assertEquals(25, GasterStats.getVoid(id));

        // a diagonal beam hits what is on its line, not all that the box around it holds
        play.run("summon pig 107.5 0 7.5", "summon pig 113.5 0 1.5", "look G7Hands -45 5");
        GasterStats.setVoid(id, 30);
        altClick(play);
        play.expect("pig took 8.0 (magic), health 12.0");
        // The pig at 113.5,1.5 lies inside the box around the -45 yaw beam but off its line, so it
        // still reads 20 while the one at 107.5,7.5 drops to 12.0.
        assertEquals(20, play.host.overworld.m_45976_(Mob.class, new AABB(113, -1, 1, 114, 2, 2)).get(0).m_21223_());
    }

    /**
     * Holds left Alt around a left click, then runs one more tick so the server handles the click
     * before the caller checks output.
     */
    private static void altClick(Play play) {
        Play.xdotool("keydown", "Alt_L");
        play.click(1);
        Play.xdotool("keyup", "Alt_L");
        play.host.tick();
    }

    @Test
    void statsClampAndSpendOnlyWhatIsThere() {
        UUID id = UUID.randomUUID();
        GasterStats.setStamina(id, 1000);
        GasterStats.setVoid(id, -5);
        GasterStats.addPhysicality(id, 150);
        // Each setter clamps: 1000 stamina stops at 666, -5 void rises to 0, and adding 150
        // physicality stops at 100.
        assertEquals(666, GasterStats.getStamina(id));
        assertEquals(0, GasterStats.getVoid(id));
        assertEquals(100, GasterStats.getPhysicality(id));
        GasterStats.addVoid(id, 24);
        // useVoid refuses to spend more than is held and leaves the 24 untouched; spending exactly
        // 24 succeeds and reaches 0.
        assertFalse(GasterStats.useVoid(id, 25));
        assertEquals(24, GasterStats.getVoid(id));
        assertTrue(GasterStats.useVoid(id, 24));
        assertEquals(0, GasterStats.getVoid(id));

        GasterStats.setPhysicality(id, 9);
        GasterStats.setStamina(id, 0);
        // With physicality 9 and stamina 0, one update marks the player weakened and refills
        // stamina to 666.
        GasterStats.update(id);
        assertTrue(GasterStats.isWeakened(id));
        assertEquals(666, GasterStats.getStamina(id));
    }

    @Test
    void voidNeedsDarknessAndSolitudeAndPhysicalityStopsPhasing() {
        Play play = gaster("G7Rule", "G7Near");
        UUID id = id(play, "G7Rule");
        ServerPlayer g = play.host.player("G7Rule");
        play.run("wait 200");
        // Two hundred ticks in the open give no void.
        assertEquals(0, GasterStats.getVoid(id));
        play.run("setblock 100 3 0 stone", "tp G7Near 130 0 0", "wait 200");
        // Under the stone but with G7Near 30 blocks away there is still no void; at 60 blocks, 100
        // ticks give 1.
        assertEquals(0, GasterStats.getVoid(id));
        play.run("tp G7Near 160 0 0", "wait 100");
        assertEquals(1, GasterStats.getVoid(id));

        Stats.setStamina(id, 5);
        // Sneaking at 5 stamina, a hit of 8 is not fully blocked; stamina still reads 5
        // afterwards.
        play.run("sneak G7Rule on", "wait 1", "damage G7Rule 8", "wait 1");
        play.expect("G7Rule took 5.0"); // too little stamina: the hit lands at 5
        assertEquals(99, g.m_21223_());
        assertEquals(5, Stats.getStamina(id));
        play.expectNot("[error]");

        // phasing spends 1 stamina every 200 ticks; spent to 0 it breaks into +1 physicality and full stamina
        for (int i = 0; i < 10; i++) {
            Stats.setStamina(id, 1);
            play.run("wait 200");
        }
        // Ten loops that each drain 1 stamina break ten times, giving 10 physicality and a
        // refilled 666.
        assertEquals(10, GasterStats.getPhysicality(id));
        assertEquals(666, Stats.getStamina(id));
        play.run("wait 1", "damage G7Rule 5");
        // At 10 physicality the sneaking body no longer phases, yet the hit is still not reported
        // as taken.
        assertFalse(g.m_20145_());
        play.expectNot("G7Rule took");
        // After letting go of sneak for 20 ticks, the hit shows the reality shift message, again
        // with no damage reported.
        play.run("sneak G7Rule off", "wait 20", "damage G7Rule 5");
        play.expect("G7Rule sees: §5[ERROR REALITY SHIFT]");
        play.expectNot("G7Rule took");
    }
}
