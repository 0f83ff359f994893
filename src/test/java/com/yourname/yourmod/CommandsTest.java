/*
 * Checks the chat commands by driving Play: role claims and releases, the /lb phases, Sans's saved
 * shortcuts, /him and Gaster's awakening. Each test joins its own players, runs commands as lines,
 * and reads replies, HUD, sound and status lines from the log. Some tests also read Stats or files
 * on disk.
 */
package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.yourmod.portal.ModDimensions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class CommandsTest {

    @Test
    void roleIsSetRemovedAndATakenRoleIsRefused() {
        Play play = new Play("join RoleA", "join RoleB");
        play.run("RoleA /role sans");
        play.expect("RoleA sees: ✔ Role set to: SANS");
        play.run("RoleB /role sans");
        // Sans is held by RoleA, so the second claim is refused, naming RoleA.
        play.expect("RoleB sees: ❌ SANS is already taken by RoleA");
        play.run("RoleA /role remove", "RoleB /role sans");
        play.expect("RoleA sees: ❌ Role removed");
        play.expect("RoleB sees: ✔ Role set to: SANS");
        play.run("RoleA /role toriel", "RoleB /role toriel"); // only sans, papyrus, undyne and frisk are unique
        play.expect("RoleB sees: ✔ Role set to: TORIEL");
    }

    @Test
    void lastBreathCommandStartsEachPhaseWithItsStaminaAndMusic() {
        Play play = new Play("join LbA");
        play.run("LbA /lb 1", "wait 1");
        play.expect("[sound] LbA stops every sound");
        play.expect("yourmod:sansphase1 (MASTER)");
        play.expect("LbA sees: LB TEST: Phase 1");
        play.expect("LbA sees: Phase now: 1");
        play.expect("[hud] SANS STAMINA: 1000");
        play.run("LbA /lb 2", "wait 1");
        play.expect("yourmod:sansphase2 (MASTER)");
        play.expect("[hud] SANS STAMINA: 600");
        play.run("LbA /lb 3", "wait 2");
        play.expect("yourmod:sansphase3 (MASTER)");
        play.expect("LbA sees: Phase now: 3");
        // Phase 3 sets stamina to 2147483647, Integer.MAX_VALUE, and the HUD must never show it at
        // 0.
        play.expect("[hud] SANS STAMINA: 2147483647");
        play.expectNot("SANS STAMINA: 0");
    }

    @Test
    void shortcutsAreSansOnlyCostStaminaAndSurviveARestart() throws Exception {
        Play play = new Play("join CutA", "join CutB", "CutA /shortcut save home");
        play.expect("CutA sees: ❌ Only Sans can use this.");
        play.run("CutA /role sans", "tp CutA 10 0 20", "CutA /shortcut save home", "tp CutA 50 0 50", "tp CutB 60 0 60");
        play.expect("CutA sees: ✔ Saved home");
        play.run("CutA /shortcut goto ?");
        play.expect("[suggest] CutA: [home]");
        // An unknown name in the list is reported but does not stop the jump: CutA and CutB both
        // land at 10, 0, 20, hence the count of 2.
        play.run("CutA /shortcut goto home CutB Nobody", "status CutA", "status CutB");
        play.expect("CutA sees: ⚠ Player 'Nobody' not found");
        play.expect("CutA sees: ✔ Shortcut used: home");
        assertEquals(2, play.seen().stream().filter(l -> l.contains("at (10.00, 0.00, 20.00)")).count());
        play.run("CutA /shortcut goto nowhere");
        play.expect("CutA sees: ❌ No save found: nowhere");
        // The save must be written to config/shortcut_saves.json, holding home's x of 10.0.
        assertTrue(Files.readString(Path.of("config/shortcut_saves.json")).contains("\"f_82479_\":10.0"));

        // Moved into UNDERGROUND first, CutA still comes back to the overworld, so a shortcut
        // carries its level along with the position.
        play.host.player("CutA").m_8999_(play.host.server.m_129880_(ModDimensions.UNDERGROUND), 0, 0, 0, 0, 0);
        play.run("CutA /shortcut goto home", "status CutA");
        play.expect("at (10.00, 0.00, 20.00) motion (0.00, 0.00, 0.00) in minecraft:overworld");

        UUID id = play.host.player("CutA").m_20148_();
        Stats.setStamina(id, 4);
        play.run("CutA /shortcut remove home");
        // 4 stamina is one short of the 5 that removing costs.
        play.expect("CutA sees: ❌ Needs 5 stamina.");

        play.host.stop();
        // A fresh Play after stop must still find home, read back from the save file.
        Play restarted = new Play("join CutA", "tp CutA 0 0 0", "wait 2");
        restarted.run("CutA /shortcut goto home", "status CutA");
        restarted.expect("at (10.00, 0.00, 20.00)");
    }

    @Test
    void himNeedsPermissionLevelTwoAndForcesGaster() {
        Play play = new Play("join HimA", "join HimB");
        play.run("HimB /him");
        // HimB is not given the command at all.
        play.expect("HimB sees: Unknown command");
        play.run("wait 1", "HimA /him", "wait 1");
        play.expect("HimA sees: §5[HIM ACTIVATED] Gaster mode forced");
        play.expect("[hud] GASTER STAMINA: 666");
        assertEquals("gaster", Stats.getRole(play.host.player("HimA").m_20148_()));
    }

    @Test
    void gasterAwakensOnlyARolelessPlayer() {
        Play play = new Play("join WakeA", "join WakeB", "WakeA /role toriel");
        // Waits up to 3000 rounds of 20 ticks, 60000 ticks in all, and stops as soon as the
        // awakening line appears in the log.
        for (int second = 0; second < 3000 && play.seen().stream().noneMatch(l -> l.contains("SPEAKS IN HANDS")); second++) {
            play.run("wait 20");
        }
        // WakeA already holds a role, so it is WakeB who becomes Gaster, with 666 stamina.
        play.expect("WakeB sees: YOU ARE THE MAN WHO SPEAKS IN HANDS");
        assertEquals(666, Stats.getStamina(play.host.player("WakeB").m_20148_()));
        assertEquals("gaster", Stats.getRole(play.host.player("WakeB").m_20148_()));
        assertEquals("toriel", Stats.getRole(play.host.player("WakeA").m_20148_()));
    }
}
