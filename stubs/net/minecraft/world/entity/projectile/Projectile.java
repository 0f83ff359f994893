// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 1.20.1): owner, and hits along its motion.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity m_19749_() { return owner; }
    public void m_5602_(Entity owner) { this.owner = owner; }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) m_5790_(e);
    }
    protected void m_5790_(EntityHitResult result) { }

    protected void checkHits(Vec3 from) {
        if (level.f_46443_ || !m_6084_()) return;
        Vec3 to = m_20182_();
        // Takes the first match in list order; Minecraft hits the entity nearest the start point.
        for (LivingEntity e : level.m_6443_(LivingEntity.class, m_20191_().m_82369_(from.m_82546_(to)).m_82400_(0.3),
                e -> e != owner && e.m_6084_() && enters(from, to, e.m_20191_().m_82400_(0.3)))) {
            m_6532_(new EntityHitResult(e));
            return;
        }
        // Only the block at the end position is tested, after entities; Minecraft traces blocks
        // first and ignores entities beyond them.
        if (level.isSolid(BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_))) {
            m_6532_(new HitResult(HitResult.Type.BLOCK, to));
        }
    }

    /** Vanilla's test (AABB.clip): the centre's path from → to enters the box from outside. */
    private static boolean enters(Vec3 from, Vec3 to, AABB box) {
        double[] a = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - a[0], to.f_82480_ - a[1], to.f_82481_ - a[2]};
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (a[i] <= min[i] || a[i] >= max[i]) return false;
                continue;
            }
            double t1 = (min[i] - a[i]) / d[i], t2 = (max[i] - a[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter > 0 && enter < 1 && enter <= exit;
    }

    @Override
    public void m_8119_() {
        Vec3 from = m_20182_();
        super.m_8119_();
        checkHits(from);
    }

    @Override
    protected void move() {
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        m_20256_(m.m_82490_(drag()));
    }

    @Override
    protected double drag() { return 0.99; }

    @Override
    protected boolean movesItself() { return true; }
}
