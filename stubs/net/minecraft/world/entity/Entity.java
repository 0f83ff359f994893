// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1): only what yourmod calls, with plain movement.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    protected Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    public float f_19789_;
    public boolean f_19794_;
    public int f_19797_;
    public int f_19802_;
    public final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19812_, f_19864_, f_19862_;
    private boolean noGravity, onGround, removed, invisible, silent, shiftKeyDown, customNameVisible;
    private int fireTicks;
    private Component customName;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() { }
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public void copyIdentity(Entity other) { id = other.id; uuid = other.uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public void copyState(Entity o) {
        x = o.x; y = o.y; z = o.z; motion = o.motion; yRot = o.yRot; xRot = o.xRot; f_19859_ = o.f_19859_; f_19860_ = o.f_19860_;
        onGround = o.onGround; shiftKeyDown = o.shiftKeyDown; invisible = o.invisible; f_19797_ = o.f_19797_; f_19789_ = o.f_19789_;
    }
    public void setLevel(Level level) { this.level = level; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
    }
    public void m_6074_() { m_146870_(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public DamageSources m_269291_() { return level.m_269111_(); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + type.height * 0.85; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }
    public float m_20206_() { return type.height; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { yRot = v; }
    /**
     * Clamps pitch to -90..90 here; Minecraft's setXRot stores any finite value unclamped.
     */
    public void m_146926_(float v) { xRot = Math.max(-90, Math.min(90, v)); }
    public void m_5618_(float v) { }
    public void m_5616_(float v) { }
    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw), sinYaw = Mth.m_14031_(yaw), cosPitch = Mth.m_14089_(pitch), sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); f_19812_ = true; }
    public void m_20242_(boolean v) { noGravity = v; }
    public boolean m_20096_() { return onGround; }

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return m_20182_().m_82546_(e.m_20182_()).m_82556_(); }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean v) { shiftKeyDown = v; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean v) { invisible = v; }
    public void m_20225_(boolean v) { silent = v; }
    /**
     * Always false here; in Minecraft isPassenger is true while the entity rides a vehicle.
     */
    public boolean m_20159_() { return false; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public int getRemainingFireTicks() { return fireTicks; }

    public Component m_7755_() { return customName != null ? customName : Component.m_237113_(type.toString()); }
    public void m_6593_(Component name) { customName = name; }
    public Component m_7770_() { return customName; }
    public void m_20340_(boolean v) { customNameVisible = v; }

    protected double gravity() { return 0.08; }
    protected double drag() { return 0.98; }
    /** Only the kinds that move themselves (living entities, dropped items, projectiles) fall and drift. */
    protected boolean movesItself() { return false; }

    public void m_8119_() {
        f_19797_++;
        f_19859_ = yRot;
        f_19860_ = xRot;
        // Only counts down here; Minecraft's base tick also hurts a burning entity once every 20
        // ticks.
        if (fireTicks > 0) fireTicks--;
        // Gravity and movement run in this base tick; Minecraft's Entity.tick only calls baseTick
        // and leaves motion to subclasses.
        if (!movesItself()) return;
        if (!noGravity && !f_19794_) motion = motion.m_82520_(0, -gravity(), 0);
        move();
    }

    /**
     * Tests single blocks along the step; Minecraft's move sweeps the whole bounding box against
     * block collision shapes.
     */
    protected void move() {
        double nx = x + motion.f_82479_, ny = y + motion.f_82480_, nz = z + motion.f_82481_;
        // a wall: the next block along the horizontal motion is solid
        BlockPos ahead = BlockPos.containing(nx, y, nz);
        f_19862_ = !f_19794_ && !ahead.equals(m_20183_()) && level.isSolid(ahead);
        if (f_19862_) {
            nx = x;
            nz = z;
            motion = new Vec3(0, motion.f_82480_, 0);
        }
        onGround = false;
        if (!f_19794_ && motion.f_82480_ <= 0 && level.isSolid(BlockPos.containing(nx, ny, nz))) {
            ny = Math.floor(ny) + 1;
            if (level.isSolid(BlockPos.containing(nx, ny, nz))) ny = y;
            onGround = true;
            f_19789_ = 0;
            motion = new Vec3(motion.f_82479_ * 0.6, 0, motion.f_82481_ * 0.6);
        } else if (motion.f_82480_ < 0) {
            f_19789_ -= (float) motion.f_82480_;
        }
        m_6034_(nx, ny, nz);
        double d = drag();
        motion = new Vec3(motion.f_82479_ * d, motion.f_82480_ * (noGravity ? d : 0.98), motion.f_82481_ * d);
        if (motion.m_82556_() < 1.0E-8) motion = Vec3.f_82478_;
    }

    @Override
    public String toString() { return m_7755_().getString() + "#" + id; }
}
