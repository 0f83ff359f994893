// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1): entities, a block map over a flat stone floor, light and sounds.
package net.minecraft.world.level;

import host.Out;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    public final int floorY;
    public long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int floorY) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.floorY = floorY;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public DamageSources m_269111_() { return damageSources; }
    public abstract MinecraftServer m_7654_();

    public boolean m_7967_(Entity e) {
        e.setLevel(this);
        entities.put(e.m_19879_(), e);
        return true;
    }
    public void removeEntity(Entity e) { entities.remove(e.m_19879_()); }
    protected Iterable<Entity> view() { return entities.values(); }
    public List<Entity> allEntities() {
        List<Entity> out = new ArrayList<>();
        view().forEach(out::add);
        return out;
    }
    public Entity m_6815_(int id) {
        for (Entity e : view()) if (e.m_19879_() == id) return e;
        return null;
    }

    public abstract List<? extends Player> m_6907_();
    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    public Player m_45924_(double x, double y, double z, double maxDist, boolean creativeOnly) {
        Player best = null;
        double bestSq = maxDist < 0 ? Double.MAX_VALUE : maxDist * maxDist;
        for (Player p : m_6907_()) {
            double d = p.m_20182_().m_82546_(new Vec3(x, y, z)).m_82556_();
            if (d <= bestSq) { best = p; bestSq = d; }
        }
        return best;
    }

    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : view()) {
            if (e != except && e.m_20191_().intersects(box) && filter.test(e)) out.add(e);
        }
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : view()) {
            if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        if (s != null) return s;
        // Unset positions are stone below floorY and air above; vanilla reads them from loaded
        // chunks.
        return (pos.m_123342_() < floorY ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, no neighbors are updated and true comes back even for an unchanged
        // state, where vanilla returns false.
        blocks.put(pos, state);
        return true;
    }
    public boolean isSolid(BlockPos pos) { return !m_8055_(pos).m_60795_(); }
    public int m_46803_(BlockPos pos) {
        // Light is only 15 with nothing solid above and 0 otherwise; vanilla propagates sky and
        // block light.
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
            if (isSolid(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return 0;
        }
        return 15;
    }
    public HitResult m_45547_(ClipContext ctx) {
        Vec3 d = ctx.to().m_82546_(ctx.from());
        double len = Math.sqrt(d.m_82556_());
        // Samples every 0.1 blocks, ignores the block and fluid modes and counts any non-air block
        // as a full cube; vanilla walks block by block against real shapes.
        for (double t = 0; t <= len; t += 0.1) {
            Vec3 p = ctx.from().m_82549_(d.m_82490_(len == 0 ? 0 : t / len));
            if (isSolid(BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_))) return new HitResult(HitResult.Type.BLOCK, p);
        }
        return new HitResult(HitResult.Type.MISS, ctx.to());
    }

    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Out.line(String.format("[explosion] radius %.1f at (%.1f, %.1f, %.1f)", radius, x, y, z));
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2;
        // Breaks no blocks, ignores the interaction and leaves out vanilla's scaling of damage by
        // blocks in the way.
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> e != source)) {
            double dist = e.m_20182_().m_82554_(center) / reach;
            if (dist > 1) continue;
            double impact = 1 - dist;
            e.m_6469_(damageSources.explosion(source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float vol, float pitch) {
        Out.line(String.format("[sound %s] %s (%s) at (%.1f, %.1f, %.1f)", f_46443_ ? "client" : "server", sound, source, x, y, z));
    }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float vol, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, vol, pitch);
    }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float vol, float pitch, boolean delayed) {
        m_6263_(null, x, y, z, sound, source, vol, pitch);
    }
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { }
}
