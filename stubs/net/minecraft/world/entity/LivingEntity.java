// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1): health, attributes, effects and the Forge hurt/death/knockback events.
package net.minecraft.world.entity;

import host.Out;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * Adding an effect here just puts it in the map or replaces the old one, and always returns true.
 * Vanilla also checks whether the effect may apply, merges it with one already running and posts
 * Forge's effect events.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final RandomSource random = new RandomSource();
    private float health, lastHurt;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // as in vanilla, a player has no attack knockback attribute
        for (Attribute a : Attributes.ALL)
            if (a != Attributes.f_22282_ || !(this instanceof net.minecraft.world.entity.player.Player)) attributes.put(a, new AttributeInstance(a));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) attributes.get(Attributes.f_22276_).getValue(); }
    public void m_21153_(float v) { health = Math.max(0, Math.min(m_21233_(), v)); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : ItemStack.f_41583_; }
    /**
     * The main hand is always empty here, and so is the off hand through the method above; vanilla
     * returns the held item.
     */
    public ItemStack m_21205_() { return ItemStack.f_41583_; }
    public RandomSource m_217043_() { return random; }

    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || dead || health <= 0 || (amount <= 0 && this instanceof net.minecraft.world.entity.player.Player)) return false;
        // vanilla's hurt cooldown: within 10 ticks of a hit only what exceeds the last hit lands, without knockback
        boolean cooldown = f_19802_ > 10;
        if (cooldown && amount <= lastHurt) return false;
        float last = lastHurt;
        lastHurt = amount;
        if (cooldown) amount -= last; else f_19802_ = 20;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        MobEffectInstance resistance = effects.get(MobEffects.f_19606_);
        if (resistance != null) amount *= Math.max(0, 1 - (resistance.m_19564_() + 1) * 0.2f);
        if (amount <= 0) return false;
        // No armor, protection enchantment or absorption reduces the amount here, which vanilla
        // applies after the hurt event.
        health = Math.max(0, health - amount);
        Out.line(String.format("[damage] %s took %.1f (%s), health %.1f", m_7755_().getString(), amount, source, health));
        if (source.m_7639_() != null && !cooldown) {
            net.minecraft.world.phys.Vec3 away = source.m_7639_().m_20182_().m_82546_(m_20182_());
            m_147240_(0.4, away.f_82479_, away.f_82481_);
        }
        if (health <= 0) {
            if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return true;
            die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
        dead = true;
        Out.line("[death] " + m_7755_().getString() + " died (" + source + ")");
        // The entity is removed at once here; vanilla keeps a dying mob for about 20 ticks before
        // removing it.
        m_146870_();
    }

    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength() * (1 - attributes.get(Attributes.f_22278_).getValue());
        if (strength <= 0) return;
        net.minecraft.world.phys.Vec3 d = new net.minecraft.world.phys.Vec3(event.getRatioX(), 0, event.getRatioZ()).m_82541_().m_82490_(strength);
        net.minecraft.world.phys.Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2 - d.f_82479_, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_, m.f_82481_ / 2 - d.f_82481_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        effects.values().removeIf(e -> !e.tick());
    }

    @Override
    protected double gravity() {
        // vanilla's levitation: the rise eases towards 0.05 (times the level) a tick
        if (effects.containsKey(MobEffects.f_19620_)) return -(0.05 * (effects.get(MobEffects.f_19620_).m_19564_() + 1) - m_20184_().f_82480_) * 0.2;
        if (effects.containsKey(MobEffects.f_19591_) && m_20184_().f_82480_ <= 0) return 0.01;
        return 0.08;
    }

    @Override
    protected double drag() { return m_20096_() ? 0.546 : 0.91; }

    @Override
    protected boolean movesItself() { return true; }
}
