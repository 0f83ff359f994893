package com.yourname.yourmod.item;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Spoon of Justice - smashes the ground in front of the player
 * Right-click: AoE hit in a box centered 4 blocks in front
 * Applies two effects + upward push + 35-tick cooldown
 */
public class SpoonOfJustice extends SwordItem {
	private static final double REACH = 10.0;
	private static final float DAMAGE = 7.0F;

	public SpoonOfJustice(Item.Properties properties) {
		super(ModTiers.UNDERGROUND, 3, -2.4F, properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		if (!level.f_46443_) {
			// Calculate AoE center 4 blocks in front, on ground
			Vec3 look = player.m_20154_();
			Vec3 center = player.m_20182_().m_82549_(look.m_82490_(4.0)).m_82520_(0, -0.5, 0); // slightly down to hit ground

			// AABB 7x3x7 around the center
			AABB smashBox = new AABB(
					center.f_82479_ - 3.5, center.f_82480_ - 1, center.f_82481_ - 3.5,
					center.f_82479_ + 3.5, center.f_82480_ + 2, center.f_82481_ + 3.5
			);

			// Get entities
			List<LivingEntity> targets = level.m_6443_(LivingEntity.class, smashBox, e -> e != player && e.m_6084_());

			for (LivingEntity target : targets) {
				// Deal 7 damage
				target.m_6469_(player.m_269291_().m_269075_(player), 7.0F);

				target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 8, false, false, true)); // 3s
				target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 2, false, false, true)); // 4s, level III

				// Push the target upward
				target.m_5997_(0, 0.4, 0);
			}

			// Cooldown 35 ticks
			player.m_36335_().m_41524_(this, 35);

			// Slam sound
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11668_, SoundSource.MASTER, 1.2f, 0.8f);
		}

		return InteractionResultHolder.m_19090_(stack);
	}
}
