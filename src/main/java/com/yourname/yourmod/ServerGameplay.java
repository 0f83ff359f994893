/*
 * Server-side player actions. act and item heal the caller and nearby players and add DT in Stats.
 * mercy starts mercy in TickManager and pushes living entities away. item also eats a random food
 * stack and drops a new item stack at the player's position. Each method is independent and works
 * in the caller's server level.
 */
package com.yourname.yourmod;

import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class ServerGameplay {

    /**
     * 400 ticks is 20 seconds at the standard 20 ticks per second.
     */
    static final int MERCY_DURATION_TICKS = 400;

    /**
     * ✅ Simple healing + DT aura
     */
    public static void act(ServerPlayer player) {

        // ✅ simple heal
        player.m_5634_(2.0f);
        Stats.addDT(player.m_20148_(), 0.5);

        // ✅ small AoE heal
        player.m_284548_()
                .m_6907_()
                .forEach(p -> {

                    // The caller is skipped because they were already healed above; other players
                    // count when m_20270_ to the caller is 50.0 or less.
                    if (p == player) return;

                    if (p.m_20270_(player) <= 50.0) {

                        p.m_5634_(2.0f);

                        // ✅ SAFE DT
                        Stats.addDT(p.m_20148_(), 0.5);

                    }
                });

                // ✅ Drain experience from nearby players
player.m_284548_().m_6249_(
        player,
        player.m_20191_().m_82400_(50.0),
        e -> e instanceof LivingEntity
).forEach(e -> {

    // The search area is the bounding box grown by 50 on every axis, a cube whose corners reach
    // beyond the healing distance. Each other ServerPlayer inside gives the caller 0.2 DT, so
    // three of them add 0.6.
    if (e instanceof ServerPlayer enemy && enemy != player) {
        enemy.m_6756_(-5);

        // 🔥 track DT progress
        Stats.addDT(player.m_20148_(), 0.2);
    }
});

    }

    /**
     * ✅ Mercy: pushes nearby mobs away
     */
    public static void mercy(ServerPlayer player) {

        TickManager.activateMercy(player);

        player.m_284548_().m_6249_(
                player,
                player.m_20191_().m_82400_(20.0),
                e -> e instanceof LivingEntity
        ).forEach(e -> {

            if (e == player) return;

            if (e instanceof LivingEntity mob) {

                Vec3 knockback = mob.m_20182_()
                        .m_82546_(player.m_20182_())
                        .m_82541_()
                        .m_82490_(1.2);

                // The push points from the caller to the mob, is normalised, and is scaled to
                // length 1.2. It replaces the mob's velocity rather than adding to it.
                mob.m_20256_(knockback);

            }
        });
    }

    public static void item(ServerPlayer player) {

        // ✅ Healing
        player.m_5634_(6.0f);
        Stats.addDT(player.m_20148_(), 0.3);

        // ✅ healing effect on others
player.m_284548_()
        .m_6907_()
        .forEach(p -> {

            if (p == player) return;

            if (p.m_20270_(player) <= 10) {

                p.m_5634_(3);
                Stats.addDT(p.m_20148_(), 0.2);

            }
        });

        // ✅ eat a random food from the inventory
        var inventory = player.m_150109_();

        // m_188503_(size) picks an index from 0 to size-1, for example 0 to 2 for three food
        // stacks. The chosen stack shrinks by one after its food values are applied.
        var foodItems = inventory.f_35974_.stream()
                .filter(stack -> stack.m_41720_().m_41472_())
                .collect(Collectors.toList());

        if (!foodItems.isEmpty()) {

            var randomFood =
                    foodItems.get(player.m_217043_().m_188503_(foodItems.size()));

            var food =
                    randomFood.m_41720_().getFoodProperties(randomFood, player);

            player.m_36324_().m_38707_(
                    food.m_38744_(),
                    food.m_38745_()
            );

            randomFood.m_41774_(1);
        }

        // ✅ drop an item
        var dropped = new ItemEntity(
                player.m_9236_(),
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                new ItemStack(
                        Items.f_42406_
                )
        );

        // A new stack is spawned at the caller's position on every call, whether or not any food
        // was eaten.
        player.m_9236_().m_7967_(dropped);
    }
}
