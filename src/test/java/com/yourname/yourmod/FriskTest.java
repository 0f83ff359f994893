/*
 * Exercises Frisk's role through Play: determination (DT) gain and its ally bonus, the right-click
 * menu, the server cancelling Frisk's hits, heal mode and the Uber, and DT refusing a fatal hit.
 * Tests set DT directly through Stats and advance time with wait. They check HUD, chat, damage and
 * status lines, while key and click act as the client's input.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.yourmod.network.ModNetwork;
import com.yourname.yourmod.network.PacketHealBeam;
import com.yourname.yourmod.network.PacketHealUber;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FriskTest {

    /**
     * Shorthand for the id that Stats is keyed by.
     */
    private static UUID id(Play play, String name) {
        return play.host.player(name).m_20148_();
    }

    @Test
    void determinationGrowsOnTheHudFasterWithAllies() {
        Play play = new Play("join DtA", "DtA /role frisk", "wait 2");
        play.expect("[hud] FRISK DT: 0");
        play.run("join DtB", "join DtC", "join DtD", "join DtE", "join DtF", "DtB /role sans", "DtC /role papyrus",
                "DtD /role undyne", "DtE /role toriel", "DtF /role asgore", "wait 100");
        // The five allies lift the rate to 1.05 per tick, and 100 ticks of that would be 105. The
        // HUD reads 100, the upper bound DT keeps.
        play.expect("[hud] FRISK DT: 100");
    }

    @Test
    void alliesCountOnlyWithARoleAndWithinTenBlocks() {
        Play play = new Play("join AlA", "join AlB", "join AlC", "join AlD", "join AlE", "join AlF", "join AlG",
                "AlA /role frisk", "AlC /role sans", "AlD /role papyrus", "AlE /role undyne", "AlF /role toriel",
                "AlG /role asgore");
        UUID frisk = id(play, "AlA");
        Stats.setDT(frisk, 0); // AlB has no role, AlG is 12 blocks away: 4 allies
        play.run("wait 20");
        // Each of the 20 ticks adds 0.0025 + 4 × 0.0005 + 0.01 = 0.0145, for 0.29 DT in all.
        assertEquals(20 * (0.0025 + 4 * 0.0005 + 0.01), Stats.getDT(frisk), 1e-9);
        play.run("tp AlG 101 0 0.5");
        Stats.setDT(frisk, 0); // 5 allies: the fixed rate of both handlers
        play.run("wait 10");
        // 10 ticks of 0.05 + 1.0 make 10.5 DT.
        assertEquals(10 * (0.05 + 1.0), Stats.getDT(frisk), 1e-9);
    }

    @Test
    void menuCyclesAndRunsActMercyItemAndFight() {
        Play play = new Play("join MenA", "join MenB", "MenA /role frisk", "damage MenA 10", "give MenA bread 2", "xp MenB 1");
        ServerPlayer frisk = play.host.player("MenA"), other = play.host.player("MenB");
        play.key("r");
        // r moves the menu on, and right-click, click(3), runs the entry shown.
        play.click(3);
        play.expect("MenA sees: Menu: ACT");
        // Health goes from 10 to 12 after ACT, then to 18 after ITEM, which costs one bread.
        assertEquals(12, frisk.m_21223_());
        assertEquals(2, other.f_36079_);
        play.key("r");
        play.click(3);
        play.expect("MenA sees: Menu: MERCY");
        play.run("wait 2");
        // MERCY shoves the other player out past x 103.
        assertTrue(other.m_20185_() > 103, "pushed away: " + other.m_20182_());
        play.key("r");
        play.click(3);
        play.expect("MenA sees: Menu: ITEM");
        assertEquals(18, frisk.m_21223_());
        assertEquals(1, frisk.m_150109_().getSelected().m_41613_());
        assertTrue(play.host.overworld.m_45976_(ItemEntity.class, frisk.m_20191_().m_82400_(1)).stream()
                .anyMatch(e -> e.m_32055_().m_150930_(Items.f_42406_)));
        play.key("r");
        play.expect("MenA sees: Menu: FIGHT");
        play.run("tp MenB 101.5 0 0.5", "attack MenA MenB");
        // FIGHT lands a plain 1.0 hit with the strong attack sound.
        play.expect("[damage] MenB took 1.0 (player by MenA)");
        play.expect("[sound client] minecraft:entity.player.attack.strong");
    }

    @Test
    void theServerCancelsFrisksOwnHitsOnly() {
        Play play = new Play("join CanA", "join CanB", "join CanC", "CanB /role frisk", "attack CanB CanC");
        play.expectNot("CanC took"); // CanB's client is not this one: the server cancels the hit
        play.run("CanB /role remove", "CanA /role frisk", "attack CanB CanC");
        play.expect("[damage] CanC took 1.0 (player by CanB)");
    }

    @Test
    void healModeAimsTheBeamAndTheUberProtectsBoth() {
        Play play = new Play("join HeA", "join HeB", "HeA /role frisk", "damage HeB 15");
        Stats.setDT(id(play, "HeA"), 100);
        play.key("Alt_L", "r");
        play.expect("HeA sees: HEAL MODE: ON");
        play.run("attack HeA HeB");
        // In heal mode an attack on HeB does no damage.
        play.expectNot("[damage] HeB");
        play.click(3);
        play.expect("HeA sees: UBER POPPED");
        play.run("wait 2", "status HeB");
        // HeB, at 5 after taking 15, is back at 10 two ticks after the Uber.
        play.expect("health 10.0/20.0");
        play.expect("effects [resistance 5 (10 ticks), fire_resistance 1 (10 ticks), regeneration 2 (10 ticks)]");
        // Popping the Uber spent DT, leaving it below 99.
        assertTrue(Stats.getDT(id(play, "HeA")) < 99);
        play.key("Alt_L", "r");
        play.expect("HeA sees: HEAL MODE: OFF");
        play.key("Alt_L", "r"); // off cleared the beam: back on, right-click pops nothing
        play.click(3);
        play.expectNot("UBER POPPED");
        play.key("Alt_L", "r"); // heal mode is the client's: off again for the other tests
    }

    @Test
    void determinationRefusesAFatalHit() {
        Play play = new Play("join RefA", "RefA /role frisk");
        Stats.setDT(id(play, "RefA"), 100);
        play.run("damage RefA 30", "status RefA");
        play.expect("RefA sees: BUT IT REFUSED");
        play.expect("health 20.0/20.0");
        assertTrue(Stats.getDT(id(play, "RefA")) < 1);
    }

    @Test
    void determinationStaysWithinBoundsAndIsSpent() {
        Play play = new Play("join BndA", "join BndB", "BndA /role frisk");
        UUID frisk = id(play, "BndA");
        Stats.setDT(frisk, 100);
        play.run("wait 5", "damage BndA 5");
        play.expect("BndA took 5.0");
        // A non-fatal hit neither spends DT nor raises it past 100.
        assertEquals(100, Stats.getDT(frisk));
        // an Uber lasts only while DT does: 3 DT end it after 6 of its 160 ticks
        Stats.setDT(frisk, 3);
        ModNetwork.CHANNEL.sendToServer(new PacketHealBeam(play.host.player("BndB").m_19879_()));
        ModNetwork.CHANNEL.sendToServer(new PacketHealUber());
        play.run("wait 1", "status BndB");
        play.expect("effects [resistance 5");
        play.run("wait 20", "status BndB");
        play.expect("effects []");
        // When the Uber ends for lack of DT, DT is left between 0 and 0.5.
        assertTrue(Stats.getDT(frisk) >= 0 && Stats.getDT(frisk) < 0.5);
        Stats.setDT(frisk, 99.9);
        play.run("damage BndA 30");
        // 99.9 is just under the 100 that refused the fatal hit before, so this one kills.
        play.expectNot("BUT IT REFUSED");
        play.expect("[death] BndA died");
    }
}
