package com.yourname.yourmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import host.Out;

import java.util.List;

/** A fresh server of the stand-in host with yourmod loaded, driven by console lines, keys and clicks. */
class Play {

    final Host host = new Host();
    /**
     * Out.LINES is one log for all hosts; mark is where this Play's view begins, so lines printed
     * before it are left out.
     */
    private int mark = Out.LINES.size();

    Play(String... lines) {
        host.script(lines);
    }

    /** Runs more console lines and returns only what they printed. */
    List<String> run(String... lines) {
        // Moving mark makes seen and expect cover only this call's output; constructor lines and
        // earlier runs drop out of view.
        mark = Out.LINES.size();
        host.script(lines);
        return seen();
    }

    List<String> seen() {
        // Copied so output printed later does not change the returned list.
        return List.copyOf(Out.LINES.subList(mark, Out.LINES.size()));
    }

    void expect(String text) {
        assertTrue(seen().stream().anyMatch(l -> l.contains(text)), "expected \"" + text + "\" in " + seen());
    }

    void expectNot(String text) {
        assertTrue(seen().stream().noneMatch(l -> l.contains(text)), "did not expect \"" + text + "\" in " + seen());
    }

    /** Holds a key (an xdotool key name such as "r", "Alt_L") in the game window for a tick. */
    void key(String... keys) {
        xdotool("keydown", keys);
        host.tick();
        xdotool("keyup", keys);
        host.tick();
    }

    /** Presses a mouse button (1 left, 3 right) in the game window for a tick. */
    void click(int button) {
        xdotool("mousedown", String.valueOf(button));
        host.tick();
        xdotool("mouseup", String.valueOf(button));
        host.tick();
    }

    static void xdotool(String action, String... args) {
        try {
            // Takes the first window whose title is exactly yourmod.
            String window = new String(new ProcessBuilder("xdotool", "search", "--name", "^yourmod$").start().getInputStream().readAllBytes()).trim().split("\n")[0];
            new ProcessBuilder("xdotool", "windowfocus", "--sync", window).start().waitFor();
            // the pointer must be over the window for its clicks to reach it
            new ProcessBuilder("xdotool", "mousemove", "--window", window, "100", "100").start().waitFor();
            for (String a : args) new ProcessBuilder("xdotool", action, a).start().waitFor();
            // A short pause so the window gets the events before the caller ticks.
            Thread.sleep(50);
        } catch (Exception e) {
            // Any failure of the tool becomes unchecked, so tests need not declare it.
            throw new IllegalStateException("xdotool failed", e);
        }
    }
}
