// Stand-in for net.minecraft.client.Options (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, 32, "key.categories.movement");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /**
     * A list of two, unlike Minecraft's full KeyMapping array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92089_, f_92095_));
}
