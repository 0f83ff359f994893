// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1): a player on the server.
package net.minecraft.server.level;

import host.Out;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        ServerLevel from = m_284548_();
        from.removeEntity(this);
        Entity placed = teleporter.placeEntity(this, from, dest, m_146908_(), b -> this);
        level = dest;
        dest.m_7967_(this);
        Out.line("[dimension] " + m_7755_().getString() + " moved to " + dest.m_46472_() + " at " + m_20183_());
        return placed;
    }

    public void m_8999_(ServerLevel dest, double x, double y, double z, float yRot, float xRot) {
        if (dest != level) {
            m_284548_().removeEntity(this);
            level = dest;
            dest.m_7967_(this);
            Out.line("[dimension] " + m_7755_().getString() + " moved to " + dest.m_46472_());
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    protected void die(DamageSource source) {
        Out.line("[death] " + m_7755_().getString() + " died (" + source + ") and respawns");
        // Heals and moves to spawn at once; in Minecraft a dead player stays dead until the client
        // asks to respawn.
        m_21153_(m_21233_());
        m_6021_(m_284548_().spawn.f_82479_, m_284548_().spawn.f_82480_, m_284548_().spawn.f_82481_);
    }
}
