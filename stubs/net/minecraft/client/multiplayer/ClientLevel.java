// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.20.1): the client's view of a server level, its own player in place of the server's.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ServerLevel server;
    public LocalPlayer player;

    public ClientLevel(ServerLevel server) {
        super(server.m_46472_(), true, server.floorY);
        this.server = server;
    }

    @Override
    protected Iterable<Entity> view() {
        List<Entity> out = new ArrayList<>();
        // Reads the server level's entities directly, swapping in the local player by UUID;
        // Minecraft's client level keeps its own network-synced entities.
        for (Entity e : server.allEntities()) out.add(player != null && e.m_20148_().equals(player.m_20148_()) ? player : e);
        out.addAll(entities.values());
        return out;
    }

    @Override
    public MinecraftServer m_7654_() { return null; }

    @Override
    public List<Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : view()) if (e instanceof Player p) out.add(p);
        return out;
    }

    @Override
    public net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos pos) { return server.m_8055_(pos); }

    public Iterable<Entity> m_104735_() { return view(); }
}
