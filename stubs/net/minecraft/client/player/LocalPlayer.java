// Stand-in for net.minecraft.client.player.LocalPlayer (Minecraft 1.20.1): the client's own player, a copy of its server player.
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public LocalPlayer(Level level, String name) { super(level, name); }

    @Override
    protected String side() { return "client"; }
}
