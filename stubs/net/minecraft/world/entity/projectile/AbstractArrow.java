// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean crit;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected abstract ItemStack m_7941_();
    protected float m_6882_() { return 0.6F; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    public void m_36781_(double damage) { baseDamage = damage; }

    @Override
    public void m_8119_() {
        if (f_36703_) { f_19797_++; return; }
        super.m_8119_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            f_36703_ = true;
            m_20256_(Vec3.f_82478_);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Speed 3 with base damage 2 gives 6, or 7 if critical; Minecraft instead adds a random 0
        // to 4 for a critical.
        int damage = (int) Math.ceil(Math.max(0, m_20184_().m_82554_(Vec3.f_82478_) * baseDamage)) + (crit ? 1 : 0);
        if (result.m_82443_() instanceof LivingEntity target && !target.m_6469_(new DamageSource("arrow", m_19749_()), damage)) {
            m_20256_(m_20184_().m_82490_(-0.1));
            return;
        }
        m_146870_();
    }

    @Override
    protected double gravity() { return 0.05; }
}
