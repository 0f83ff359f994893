/*
 * Checks that chat from a Papyrus player reaches the other player upper-cased behind a PAPYRUS
 * prefix, not in the plain <name> form.
 */
package com.yourname.yourmod;

import org.junit.jupiter.api.Test;

class RoleChatTest {

    @Test
    void papyrusChatReachesTheOtherPlayerInCapitals() {
        Play play = new Play("join ChatA", "join ChatB", "ChatB /role papyrus");
        play.run("ChatB: hello there", "wait 1");
        play.expect("ChatA sees: §7PAPYRUS: §fHELLO THERE");
        play.expectNot("<ChatB>");
    }
}
