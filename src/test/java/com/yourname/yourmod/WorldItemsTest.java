/*
 * Covers world and item features: Toriel's fire and healing aura, Asgore's wall and shockwave, the
 * Spoon of Justice, the one-time mound build and the rules for underground portals. Tests script
 * Play instances and match printed lines. summon() spawns a pig and returns its #id, and floor()
 * and ring() build the setup lines for the portal layouts. The mod's one-shot flags are static, so
 * reset() clears them by reflection before the tests that depend on them.
 */
package com.yourname.yourmod;

import com.yourname.yourmod.portal.UndergroundPortalManager;
import com.yourname.yourmod.world.MoundEbotWorldGen;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WorldItemsTest {

    @Test
    void torielFiresTheFanLiftsTheWeakAndTogglesTheHealingAura() {
        Play play = new Play("join Tori", "join Ted", "join Fin", "Tori /role toriel", "tp Ted 100.5 0 -3", "tp Fin 100.5 0 6");
        String weak = summon(play, "110 0 -5");
        play.run("damage " + weak + " 19");
        play.key("r");
        // R costs Toriel stamina, leaving 283.
        play.expect("TORIEL STAMINA: 283");
        play.run("wait 5", "status " + weak);
        play.expect("Fin took 5.0 (fireball by Tori)");
        // The pig at 110,0,-5 is left at 1 of 20 by the 19 damage and reads 2.0 after the fan,
        // while Fin at z 6 takes 5.0 from the fireball.
        play.expect("pig #" + weak.substring(1) + " health 2.0/20.0");
        play.key("v");
        play.run("damage Ted 5", "wait 10", "status Ted");
        // With the aura on, Ted takes 4.0 of the 5 damage, climbs from 16 to 18 within 10 ticks
        // and has resistance 1.
        play.expect("Ted took 4.0 (generic), health 16.0");
        play.expect("health 18.0/20.0");
        play.expect("resistance 1");
        play.key("v");
        play.run("wait 10", "status Ted");
        // A second V turns the aura off, so health stays at 18.
        play.expect("health 18.0/20.0");
    }

    @Test
    void asgoreRaisesAWallOfFireAndSendsAShockwave() {
        Play play = new Play("join Gore", "Gore /role asgore");
        summon(play, "100.5 0 5");
        summon(play, "104 0 0.5");
        play.key("r");
        play.expect("ASGORE STAMINA: 681");
        play.run("wait 5");
        play.expectNot("fireball by Gore"); // 5 per LV minus 7: nothing at LV 0
        play.key("v");
        // V costs 18 stamina, from 681 down to 663.
        play.expect("ASGORE STAMINA: 663");
        play.expect("pig took 4.0 (onFire), health 16.0");
        play.run("xp Gore 9", "summon pig 100.5 0 5"); // LV 3
        play.key("r");
        play.run("wait 5");
        // At LV 3 the fireball does 5 × 3 - 7 = 8.0.
        play.expect("pig took 8.0 (fireball by Gore)");
    }

    @Test
    void spoonOfJusticeSmashesTheGroundAheadAndSlowsWhatItHits() {
        Play play = new Play("join Spoony", "give Spoony yourmod:spoon_of_justice");
        String ahead = summon(play, "100.5 0 4.5"), far = summon(play, "100.5 0 20");
        play.run("use Spoony", "status " + ahead, "use Spoony");
        // The first use hits the pig 4 blocks ahead for 7.0, leaving 13.0, and throws it up at
        // 0.4.
        play.expect("pig took 7.0 (player by Spoony), health 13.0");
        play.expect("motion (0.00, 0.40, ");
        play.expect("effects [slowness 9 (60 ticks), weakness 3 (80 ticks)]");
        play.expect("[sound server] minecraft:entity.generic.explode (MASTER) at (100.5, 0.0, 0.5)");
        // The second use, run right after, is refused while the spoon cools down.
        play.expect("is cooling down");
        play.run("attack Spoony " + far, "status " + far);
        // The far pig is out of the smash's reach, but a direct attack still gives it slowness 255
        // for 100 ticks.
        play.expect("slowness 255 (100 ticks)");
    }

    @Test
    void moundEbottIsBuiltOnceAtGameTime100() throws Exception {
        // The static flag is cleared so this JVM builds the mound again.
        reset(MoundEbotWorldGen.class, "generated");
        Play play = new Play("join Mound", "wait 99", "block 30 10 30");
        // At game time 99 nothing is built yet.
        play.expect("[block] 30 10 30 minecraft:air");
        play.run("wait 1", "block 30 10 30", "block 0 133 0", "block 0 85 0", "block 13 75 0", "block 24 75 0", "block 28 75 0",
                "block 6 50 -6", "block 8 68 -8", "block 7 49 -7", "block 0 -20 0", "block 5 0 0", "block 0 65 0");
        // the entrance runs from the cave out of the mound's side, the tunnel's top opens into the cave
        for (String b : List.of("30 10 30 minecraft:stone", "0 133 0 minecraft:snow_block", "0 85 0 minecraft:air",
                "13 75 0 minecraft:air", "24 75 0 minecraft:air", "28 75 0 minecraft:dispenser",
                "6 50 -6 minecraft:air", "8 68 -8 minecraft:air", "7 49 -7 minecraft:deepslate",
                "0 -20 0 minecraft:air", "5 0 0 minecraft:bedrock", "0 65 0 minecraft:diamond_block"))
            play.expect("[block] " + b);
        play.run("setblock 30 10 30 air", "wait 5", "block 30 10 30");
        // The mound is built only once: a removed block stays air on later ticks.
        play.expect("[block] 30 10 30 minecraft:air");
        reset(MoundEbotWorldGen.class, "generated"); // a restart on a world already past game time 100
        Play again = new Play("join Again");
        // A fresh host whose game time is already 5000 must not build it either.
        again.host.overworld.gameTime = 5000;
        again.run("wait 5", "block 30 10 30");
        again.expect("[block] 30 10 30 minecraft:air");
    }

    @Test
    void anEyeOverBedrockSendsToTheUndergroundAndARingOpensAPortal() throws Exception {
        reset(UndergroundPortalManager.class, "triggered");
        Play play = new Play(floor("Pat", 5));
        play.run("drop Pat ender_eye", "wait 1", "block 101 0 1");
        // Five single lapis plus an eye over the bedrock floor send Pat to the underground at
        // 100,0,0, and a diamond block appears at 101,0,1.
        play.expect("[dimension] Pat moved to yourmod:underground at BlockPos[m_123341_=100, m_123342_=0, m_123343_=0]");
        play.expect("[block] 101 0 1 minecraft:diamond_block");
        Play ring = new Play(ring("Rin", 0));
        ring.run("drop Rin lapis_lazuli 5", "drop Rin ender_eye", "wait 1", "block 100 0 0");
        ring.expect("minecraft:block.end_portal.spawn (BLOCKS) at (100.5, 0.5, 0.5)");
        // A whole ring of radius 25 with one stack of 5 lapis and an eye opens an end portal at
        // the centre.
        ring.expect("[block] 100 0 0 minecraft:end_portal");
        ring.run("wait 5"); // the eye and lapis are used up: it opens once
        ring.expectNot("end_portal.spawn");
        reset(UndergroundPortalManager.class, "triggered"); // a stack of 5 lapis is 5 lapis
        Play stack = new Play(floor("Sta", 0));
        stack.run("drop Sta lapis_lazuli 5", "drop Sta ender_eye", "wait 1");
        stack.expect("[dimension] Sta moved to yourmod:underground");
    }

    @Test
    void portalsNeedFiveLapisABedrockFloorAndAWholeRing() throws Exception {
        reset(UndergroundPortalManager.class, "triggered");
        Play play = new Play(floor("Quin", 4));
        play.run("drop Quin ender_eye", "wait 5");
        // Four lapis are not enough.
        play.expectNot("[dimension]");
        Play stone = new Play("join Sto", "drop Sto lapis_lazuli", "drop Sto lapis_lazuli", "drop Sto lapis_lazuli",
                "drop Sto lapis_lazuli", "drop Sto lapis_lazuli");
        stone.run("drop Sto ender_eye", "wait 5");
        // Five lapis with no bedrock floor are not enough either.
        stone.expectNot("[dimension]");
        Play ring = new Play(ring("Gap", 1));
        ring.run("drop Gap lapis_lazuli 5", "drop Gap ender_eye", "wait 5", "block 100 0 0");
        // A ring with its gap leaves the centre as air.
        ring.expect("[block] 100 0 0 minecraft:air");
    }

    /** Joins NAME at 100,0,0 over a 5x5 bedrock floor and drops LAPIS single lapis items. */
    private static String[] floor(String name, int lapis) {
        List<String> lines = new ArrayList<>(List.of("join " + name));
        // Twenty-five setblock lines put bedrock at x 98 to 102 and z -2 to 2 on y -1, just under
        // the join point.
        for (int x = 98; x <= 102; x++) for (int z = -2; z <= 2; z++) lines.add("setblock " + x + " -1 " + z + " bedrock");
        for (int i = 0; i < lapis; i++) lines.add("drop " + name + " lapis_lazuli");
        return lines.toArray(String[]::new);
    }

    /** Joins NAME at 100,0,0 inside a bedrock ring of radius 25, less GAP blocks. */
    private static String[] ring(String name, int gap) {
        List<String> lines = new ArrayList<>(List.of("join " + name));
        // Each i places one block on each of the four sides, and corners are set twice. Gap 1
        // starts at i = -24, which leaves only the corner at 75,0,-25 out.
        for (int i = -25 + gap; i <= 25; i++)
            for (String at : List.of((100 + i) + " 0 -25", (100 + i) + " 0 25", "75 0 " + i, "125 0 " + i))
                lines.add("setblock " + at + " bedrock");
        return lines.toArray(String[]::new);
    }

    private static String summon(Play play, String at) {
        String line = play.run("summon pig " + at).get(0);
        // Takes the first printed line and cuts from '#' up to " at ", giving "#n"; this assumes
        // the summon report is the first line printed.
        return line.substring(line.indexOf('#'), line.indexOf(" at "));
    }

    /** The mod keeps these one-shot flags for the whole JVM, which every test shares. */
    private static void reset(Class<?> owner, String flag) throws Exception {
        var field = owner.getDeclaredField(flag);
        field.setAccessible(true);
        // The target is null because the field is static, and setBoolean needs a boolean field.
        field.setBoolean(null, false);
    }
}
