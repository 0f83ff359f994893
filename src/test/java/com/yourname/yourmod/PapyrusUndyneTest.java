/*
 * Exercises the Papyrus and Undyne roles: config read from the common TOML file, movement and
 * eating, bones and spears, the grab and throw, refusing death, first-time health, regeneration
 * and spear tiers. Most tests script a fresh Play and assert on printed lines, entity counts from
 * count() and Stats values. The regeneration test instead calls Stats directly on a random UUID,
 * with no world.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.yourmod.entity.BoneProjectileEntity;
import com.yourname.yourmod.entity.SpearEntity;
import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.UndyneSpearPacket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;

class PapyrusUndyneTest {

    private static long count(Play play, Class<?> type) {
        // isInstance is used as the filter, so subclasses of the given type are counted too.
        return play.host.overworld.allEntities().stream().filter(type::isInstance).count();
    }

    @Test
    void papyrusConfigIsReadFromTomlAndItsDefaultsWritten() throws Exception {
        Path toml = Path.of("config", "yourmod-common.toml");
        try {
            // The file is deleted first so the first Play must write its defaults. Each later Play
            // reads the edited file when it starts, and the finally block deletes the file again.
            Files.deleteIfExists(toml);
            new Play();
            assertTrue(Files.readString(toml).contains("fallUpChance = 200"), Files.readString(toml));
            Files.writeString(toml, Files.readString(toml).replace("fallUpChance = 200", "fallUpChance = 1"));
            // With fallUpChance lowered to 1, 21 ticks are enough for levitation to show in the
            // status.
            new Play("join Pia", "Pia /role papyrus", "wait 21", "status Pia").expect("levitation");
            Files.writeString(toml, Files.readString(toml).replace("enablePapyrusFallUp = true", "enablePapyrusFallUp = false"));
            // With the feature turned off, no levitation may appear even over 41 ticks.
            new Play("join Pax", "Pax /role papyrus", "wait 41", "status Pax").expectNot("levitation");
        } finally {
            Files.deleteIfExists(toml);
        }
    }

    @Test
    void papyrusGlidesJumpsInTheAirEatsStoneAndPlaysBonetrousle() {
        Play play = new Play("join Pam", "Pam /role papyrus", "wait 1", "status Pam");
        // A new Papyrus starts at 680 health.
        play.expect("health 680.0/680.0");
        ServerPlayer pam = play.host.player("Pam");
        play.run("tp Pam 100 10 0", "look Pam 0 0", "sneak Pam on", "wait 20", "sneak Pam off");
        // After sneaking for 20 ticks from y 10 while looking along +z, Pam must be past z 10 and
        // still above y 3.
        assertTrue(pam.m_20189_() > 10 && pam.m_20186_() > 3, "glided to " + pam.m_20182_());
        double y = pam.m_20186_();
        play.key("space");
        // Space pressed in midair must raise her and spend stamina, leaving it under 400.
        assertTrue(pam.m_20186_() > y && Stats.getStamina(pam.m_20148_()) < 400, "jumped to " + pam.m_20182_());
        play.run("give Pam stone");
        Play.xdotool("mousedown", "3");
        play.run("wait 5");
        Play.xdotool("mouseup", "3");
        // The right button is held for 5 ticks with stone in hand, yet the eating message must
        // appear exactly once.
        assertEquals(1, play.seen().stream().filter(l -> l.contains("Pam sees: YUM YUM...MY ROCK")).count());
        assertNotNull(pam.m_21124_(MobEffects.f_19612_));
        assertNotNull(pam.m_21124_(MobEffects.f_19618_));
        play.key("g");
        play.expect("yourmod:bonetrousle");
    }

    @Test
    void papyrusBoneSparesTheWeakAndBonesRain() {
        Play play = new Play("join Pat", "join Bea", "join Cy", "Pat /role papyrus", "look Pat 0 0",
                "damage Bea 17", "tp Bea 100.5 0 3", "wait 12");
        // a blue bone hurts only a moving target: the knock-back moves Bea, at 2 health she is spared
        play.run("damage Bea 1 Pat");
        play.key("r");
        play.run("wait 5");
        assertEquals(2f, play.host.player("Bea").m_21223_());
        assertEquals(0, count(play, BoneProjectileEntity.class), "the bone broke on Bea");
        // Bea is moved off the line and Cy takes her place at full health; this time the bone must
        // hurt.
        play.run("tp Bea 90 0 0", "tp Cy 100.5 0 3", "damage Cy 1 Pat");
        play.key("r");
        play.run("wait 5");
        assertTrue(play.host.player("Cy").m_21223_() < 19, "Cy was hit");
        play.key("v");
        // V rains exactly 12 bones.
        assertEquals(12, count(play, BoneProjectileEntity.class));
    }

    @Test
    void undyneGrabsThrowsPapyrusSpearsAndMayRefuseDeath() {
        Play play = new Play("join Una", "join Pip", "Una /role undyne", "Pip /role papyrus", "look Una 0 0",
                "tp Pip 100.5 0 2.5", "wait 1", "status Una");
        play.expect("health 1000.0/1000.0");
        ServerPlayer una = play.host.player("Una"), pip = play.host.player("Pip");
        // A new Undyne starts at 1000 health with a regen multiplier of 2.
        assertEquals(2f, Stats.getRegenMultiplier(una.m_20148_()));
        play.run("attack Una Pip");
        play.expect("Pip took 1.1 (player by Una)");
        // The first R grabs Pip. The second R, 30 ticks later, falls inside the cooldown, and the
        // third, 10 ticks after that, throws him with an 8.5 explosion.
        play.key("r");
        play.run("wait 28");
        play.key("r"); // 30 ticks on, still cooling down: she keeps holding Pip at her side
        play.run("wait 1");
        assertTrue(pip.m_20270_(una) < 1 && pip.m_20186_() > 0.1, "held at " + pip.m_20182_());
        play.run("wait 10");
        play.key("r");
        play.expect("[explosion] radius 8.5");
        assertTrue(pip.m_20189_() > 10, "thrown to " + pip.m_20182_());
        play.key("v");
        assertTrue(count(play, SpearEntity.class) > 1);
        play.key("g");
        play.expect("yourmod:bonetrousle");
        // a 25% chance to refuse death (back at 600 health), else she dies
        String seen = "";
        for (int i = 0; i < 80 && !(seen.contains("AWAKENS") && seen.contains("Una died")); i++)
            seen += String.join("\n", play.run("damage Una 5000", "wait 11"));
        assertTrue(seen.contains("Una sees: UNDYNE THE UNDYING AWAKENS!") && seen.contains("Una died"), seen);
    }

    @Test
    void firstTimeHealthIsSetOnlyOnce() {
        Play play = new Play("join Ida", "join Ike", "Ida /role papyrus", "Ike /role undyne", "wait 1",
                "damage Ida 100", "damage Ike 100", "wait 5", "Ida /role remove", "Ida /role papyrus",
                "Ike /role remove", "Ike /role undyne", "wait 5");
        // Each role is removed and granted again after 100 damage, and health stays at 580 (680 -
        // 100) and 900 (1000 - 100), so the starting health is set only on the first grant.
        assertEquals(580f, play.host.player("Ida").m_21223_());
        assertEquals(900f, play.host.player("Ike").m_21223_());
    }

    @Test
    void regenerationMultiplierShortensTheWaitForStamina() {
        UUID id = UUID.randomUUID();
        Stats.setRole(id, "undyne");
        Stats.setStamina(id, 0);
        Stats.setRegenMultiplier(id, 2f);
        for (int i = 0; i < 100; i++) Stats.tickRegen(id);
        // At multiplier 2, 100 ticks give one point.
        assertEquals(1, Stats.getStamina(id));
        Stats.setRegenMultiplier(id, 1f);
        for (int i = 0; i < 199; i++) Stats.tickRegen(id);
        // At multiplier 1, 199 further ticks give nothing and the 200th gives a point, so the
        // count starts again after the multiplier change.
        assertEquals(1, Stats.getStamina(id));
        Stats.tickRegen(id);
        assertEquals(2, Stats.getStamina(id));
    }

    @Test
    void spearTiersFollowHealthAndStamina() {
        Play play = new Play("join Uma", "Uma /role undyne", "look Uma 0 0", "wait 1");
        ServerPlayer uma = play.host.player("Uma");
        UUID id = uma.m_20148_();
        // {health, stamina, spears, stamina left}: the ring's lowest spear would be inside the floor, so 38 of 39
        int[][] cases = {{1000, 600, 38, 474}, {450, 600, 31, 544}, {300, 600, 1, 594}, {1000, 60, 31, 4}, {1000, 5, 0, 5}};
        for (int[] c : cases) {
            // Spears from the previous case are removed first so count() sees only the ones from
            // this case.
            play.host.overworld.allEntities().stream().filter(SpearEntity.class::isInstance).forEach(e -> e.m_146870_());
            uma.m_21153_(c[0]);
            Stats.setStamina(id, c[1]);
            ModNetwork.CHANNEL.sendToServer(new UndyneSpearPacket());
            assertEquals(c[2], count(play, SpearEntity.class), "spears at health " + c[0] + ", stamina " + c[1]);
            // For example, 1000 health and 600 stamina give 38 spears and leave 474, a cost of
            // 126; at 5 stamina none spawn and nothing is spent. The counts are read right after
            // sending, with no tick run in between.
            assertEquals(c[3], Stats.getStamina(id));
        }
    }
}
