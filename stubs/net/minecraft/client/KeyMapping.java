// Stand-in for net.minecraft.client.KeyMapping (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Type type;
    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.type = type;
        this.key = key;
        synchronized (ALL) { ALL.add(this); }
    }

    public static void set(int key, boolean down) { set(InputConstants.Type.KEYSYM, key, down); }

    public static void set(InputConstants.Type type, int key, boolean down) {
        synchronized (ALL) {
            for (KeyMapping m : ALL) {
                if (m.type != type || m.key != key) continue;
                m.down = down;
                // A press also counts a click here; in Minecraft, a click is counted by a separate
                // call made alongside set.
                if (down) m.clickCount++;
            }
        }
    }

    public static void releaseAll() {
        synchronized (ALL) {
            for (KeyMapping m : ALL) {
                m.down = false;
                m.clickCount = 0;
            }
        }
    }

    public boolean m_90857_() { return down; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
