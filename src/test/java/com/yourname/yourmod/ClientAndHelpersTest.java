/*
 * Runs scripted sessions through Play to check key bindings, renderers, the HUD, stack flags, LV
 * maths, the Effects helpers, Frisk's damage redirect, Gaster's corrupt blast and the beam. Each
 * test builds a Play from command strings, then checks its log with expect, expectNot and seen, or
 * reads players and entities through play.host. Tests share one JVM, so key presses and Stats
 * entries can carry over; every test joins players under its own names.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.yourmod.core.ModItemStack;
import com.yourname.yourmod.entity.BeamEntity;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.entity.WingdingArrowEntity;
import com.yourname.yourmod.network.BeamPacket;
import com.yourname.yourmod.network.LV;
import com.yourname.yourmod.network.ModNetwork;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientAndHelpersTest {

    @Test
    void theSixKeysAreRegisteredAndPressedInTheWindow() {
        Play play = new Play("join KeysAsgore", "KeysAsgore /role asgore", "wait 2");
        KeyMapping[] mappings = {Keybinds.MUSIC_KEY, Keybinds.TELE_SLAM, Keybinds.BLINK_KEY, Keybinds.BLASTER_KEY};
        String[] keys = {"g", "b", "x", "h"};
        // Each mapping is paired by index with its key. One tap must make the first m_90859_ call
        // true and the next false, so a press is counted once.
        for (int i = 0; i < keys.length; i++) {
            while (mappings[i].m_90859_()) ; // presses left over from other tests in this JVM
            play.key(keys[i]);
            assertTrue(mappings[i].m_90859_(), keys[i]);
            assertFalse(mappings[i].m_90859_(), keys[i]);
        }
        // R and V are Asgore's fire wall (20 stamina) and shockwave (25 stamina)
        play.run("wait 1");
        play.key("r");
        play.expect("[hud] ASGORE STAMINA: 681");
        play.key("v");
        play.expect("[hud] ASGORE STAMINA: 658");
    }

    @Test
    void everyEntityTypeIsDrawnByItsRendererWithItsModel() {
        Play play = new Play("join DrawA", "tp DrawA 0 0 -6");
        // Summons one of every registered entity type at 0 3 0, so each sits 6 blocks along z from
        // the player.
        play.run(ModEntities.ENTITY_TYPES.getEntries().stream().map(t -> "summon " + t.getId() + " 0 3 0").toArray(String[]::new));
        // Names the summoned arrow with a single character; the check below expects that name to
        // come out as exactly 4 vertices.
        play.host.overworld.m_45976_(WingdingArrowEntity.class, new AABB(-5, -5, -5, 5, 5, 5)).get(0).m_6593_(Component.m_237113_("☠"));
        play.run("wait 1");
        String drawn = String.join("\n", play.seen());
        for (String type : List.of("bone_projectile:WBone", "gaster_blaster:GasterBlaster", "beam:Beam",
                "gaster_hand:GasterHand", "wingding_arrow:WingdingArrow", "spear:Spear")) {
            // For "bone_projectile:WBone" the pattern becomes yourmod:bone_projectile#\d+ by
            // WBoneRenderer: (\d+) vertices, so a line such as "[draw] yourmod:bone_projectile#7
            // by WBoneRenderer: 24 vertices" matches and group 1 holds the count.
            Matcher m = Pattern.compile("\\[draw] yourmod:" + type.replace(":", "#\\d+ by ") + "Renderer: (\\d+) vertices").matcher(drawn);
            assertTrue(m.find(), type + " in " + drawn);
            // the beam is drawn with particles, the arrow as its glyph name (one quad), the rest with their models
            assertEquals(type.startsWith("beam"), m.group(1).equals("0"), type);
            if (type.startsWith("wingding")) assertEquals("4", m.group(1));
        }
        // Six registry entries, so the six names checked above cover every type.
        assertEquals(6, ModEntities.ENTITY_TYPES.getEntries().size());
    }

    @Test
    void hudFollowsStaminaAndDrawsNothingWithoutARole() {
        Play play = new Play("join HudSans", "wait 3");
        play.expectNot("[hud]");
        play.run("HudSans /role sans", "wait 1", "HudSans /shortcut save spot", "wait 5");
        // The list reads 500 before the save, 496 right after it, then one point back per reading
        // until 500 again. The exact list pins both the drop of 4 and the refill.
        assertEquals(List.of("[hud] SANS STAMINA: 500", "[hud] SANS STAMINA: 496", "[hud] SANS STAMINA: 497",
                "[hud] SANS STAMINA: 498", "[hud] SANS STAMINA: 499", "[hud] SANS STAMINA: 500"),
                play.seen().stream().filter(l -> l.startsWith("[hud]")).toList());
        play.run("HudSans /role frisk", "wait 1");
        play.expect("[hud] FRISK DT: ");
        play.run("HudSans /role remove", "wait 2");
        // With no role the HUD still logs a line, but an empty one.
        assertTrue(play.seen().contains("[hud] "), play.seen().toString());
    }

    @Test
    void itemFlagsLiveInTheStacksNbtAndLvScalesDamage() {
        Play play = new Play("join HelpLv", "give HelpLv bone", "xp HelpLv 9");
        ServerPlayer p = play.host.player("HelpLv");
        ModItemStack held = ModItemStack.of(p.m_21205_());
        assertFalse(held.hasTag() || held.isRefined() || held.hasKey("exp_chunk"));
        held.setRefined(true).setExpChunk(false);
        ModItemStack again = ModItemStack.of(p.m_21205_());
        // setExpChunk(false) still writes the key, so hasKey is true while isExpChunk is false.
        // Both flags are read back through a new wrapper on the same stack.
        assertTrue(again.isRefined() && again.hasKey("exp_chunk") && !again.isExpChunk());
        ModItemStack.of(again.copy()).setRefined(false);
        // Clearing refined on a copy leaves the held stack's own NBT with refined still true.
        assertTrue(p.m_21205_().m_41783_().m_128471_("refined"));
        // With 9 experience, LV is 3, 4 damage scales to 10 and the max HP bonus is 6.
        assertEquals(3, LV.get(p));
        assertEquals(10f, LV.scaleDamage(p, 4f));
        assertEquals(6f, LV.getMaxHPBonus(p));
    }

    @Test
    void effectsLiftSlamAndHurtOnABlock() {
        Play play = new Play("join HelpFx", "tp HelpFx 5 0 5");
        ServerPlayer p = play.host.player("HelpFx");
        Effects.liftEntity(p);
        assertEquals(10.0, p.m_20186_());
        assertEquals(255, p.m_21124_(MobEffects.f_19597_).m_19564_());
        Effects.slamEntity(p, new Vec3(0, -1, 0));
        // A downward unit direction comes out as a y motion of -1.5.
        assertEquals(-1.5, p.m_20184_().f_82480_);
        play.run("tp HelpFx 5 0 5", "setblock 5 0 5 stone");
        Effects.checkCollision(p); // standing in a block is no wall hit
        play.expectNot("[damage]");
        // Cuts the summon line down to the entity's id: a line such as "... pig#42 at ..." becomes
        // "#42", which play.host.entity then resolves.
        String pig = play.run("summon pig 8.5 0 5.5", "setblock 10 0 5 stone").get(0).replaceAll(".*(#\\d+) at.*", "$1");
        // The pig at x 8.5 is slammed toward +x, into the stone at x 10; one tick later the
        // collision check costs it 3.0.
        Effects.slamEntity(play.host.entity(pig), new Vec3(1, 0, 0));
        play.run("wait 1");
        Effects.checkCollision(play.host.entity(pig));
        play.expect("[damage] minecraft:pig took 3.0");
    }

    @Test
    void friskTakesTheBlockedPlayersDamageFor60Ticks() {
        Play play = new Play("join HelpFrisk", "join HelpBlocked", "HelpFrisk /role frisk");
        ServerPlayer frisk = play.host.player("HelpFrisk"), blocked = play.host.player("HelpBlocked");
        assertFalse(TickManager.tryRedirectDamage(blocked, 4f, blocked.m_269291_().m_269264_()));
        TickManager.startDesperateBlock(frisk, blocked);
        double dt = Stats.getDT(frisk.m_20148_());
        assertTrue(TickManager.tryRedirectDamage(blocked, 4f, blocked.m_269291_().m_269264_()));
        play.expect("[damage] HelpFrisk took 4.0");
        // Taking 4 damage for the blocked player adds 2 DT to Frisk.
        assertEquals(dt + 2, Stats.getDT(frisk.m_20148_()), 1e-9);
        play.run("wait 60");
        // After 60 ticks the block has lapsed, and redirecting fails again.
        assertFalse(TickManager.tryRedirectDamage(blocked, 4f, blocked.m_269291_().m_269264_()));
    }

    @Test
    void corruptBlastSpendsVoidAndHitsOnlyPlayersInFront() {
        // Yaw 0 faces +z, so HelpFront at z 8 is in front of HelpGaster and HelpBehind at z -8 is
        // behind.
        Play play = new Play("join HelpGaster", "join HelpFront", "join HelpBehind", "HelpGaster /him",
                "tp HelpGaster 0 0 0", "look HelpGaster 0 0", "tp HelpFront 0 0 8", "tp HelpBehind 0 0 -8");
        ServerPlayer gaster = play.host.player("HelpGaster");
        // The first blast runs before setVoid; the two after it start from 30 and leave the 5%
        // that sendStatus reports.
        GasterStats.useCorruptBlast(gaster);
        GasterStats.setVoid(gaster.m_20148_(), 30);
        GasterStats.useCorruptBlast(gaster);
        GasterStats.useCorruptBlast(gaster);
        GasterStats.sendStatus(gaster);
        play.expect("HelpGaster sees: §5[VOID 5%] §d[PHYS 0%] §b[STA 666/666]");
        assertEquals(5, play.host.player("HelpFront").m_21124_(MobEffects.f_19614_).m_19564_());
        assertEquals(2, play.host.player("HelpFront").m_21124_(MobEffects.f_19604_).m_19564_());
        assertEquals(null, play.host.player("HelpBehind").m_21124_(MobEffects.f_19614_));
    }

    @Test
    void beamHurtsWhatStandsAlongItAtEyeHeightAndGoesAfter20Ticks() {
        Play play = new Play("join HelpBeam", "join HelpTarget", "tp HelpBeam 0 0 0", "look HelpBeam 0 0", "tp HelpTarget 0 0 6", "summon pig 0 0 4", "wait 1");
        ModNetwork.CHANNEL.sendToServer(new BeamPacket());
        AABB around = new AABB(-20, -20, -20, 20, 20, 20);
        BeamEntity beam = play.host.overworld.m_45976_(BeamEntity.class, around).get(0);
        play.run("wait 1");
        play.expect("[damage] HelpTarget took 5.0");
        play.expectNot("[damage] HelpBeam");
        play.run("wait 15");
        // Sixteen ticks after the packet, the beam still sits at y 1.53, give or take 0.01.
        assertEquals(1.53, beam.m_20186_(), 0.01);
        play.run("wait 6");
        play.expectNot("pig took");
        // The pig at z 4 is never hurt, and 22 ticks after the packet no beam is left in the
        // 40-block box.
        assertEquals(0, play.host.overworld.m_45976_(BeamEntity.class, around).size());
    }
}
