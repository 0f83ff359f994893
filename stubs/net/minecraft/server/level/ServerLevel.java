// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1): a server-side level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public Vec3 spawn = new Vec3(100.5, 0, 0.5);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int floorY) {
        super(dimension, false, floorY);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : view()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /**
     * Sends nothing and returns count; Minecraft's sendParticles returns how many players received
     * it.
     */
    public int m_8767_(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return count; }

    public void tickEntities() {
        for (Entity e : allEntities()) if (e.m_6084_() && !(e instanceof ServerPlayer)) e.m_8119_();
    }
}
