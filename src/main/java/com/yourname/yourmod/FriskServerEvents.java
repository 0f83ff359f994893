package com.yourname.yourmod;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No Dist is given, so this subscribes on both sides; onAttack acts only when the attacker is a
 * ServerPlayer.
 */
@Mod.EventBusSubscriber(modid = "yourmod")
public class FriskServerEvents {

    // ================= ACT =================
    public static void performAct(ServerPlayer frisk) {
        // The range test is > 10, so a player exactly 10 blocks away is included. Each one gains 1
        // DT.
        Level level = frisk.m_9236_();

        for (Player p : level.m_6907_()) {  
            if (p == frisk) continue;  
            if (p.m_20270_(frisk) > 10) continue; // 10 blocks range  

            // DT for ACT target  
            Stats.addDT(p.m_20148_(), 1);  

            // Drain XP stat from target and add DT to Frisk  
            if (p instanceof ServerPlayer target) {  
                int xp = target.f_36079_;  
                // A ServerPlayer loses up to 5 of f_36079_ and Frisk gains a tenth of it: 5 gives
                // 0.5 DT, 0 gives none.
                int drained = Math.min(xp, 5); // max 5 XP per ACT  
                target.m_6756_(-drained);  
                Stats.addDT(frisk.m_20148_(), drained * 0.1); // convert XP loss into DT for Frisk  
            }  
        }
    }

    // ================= MERCY (push mobs away) =================
    public static void performMercy(ServerPlayer frisk) {
        Level level = frisk.m_9236_();
        Vec3 pos = frisk.m_20182_();

        // Frisk's box grown 10 each way, so corners reach past 10 blocks; only Mob instances are
        // pushed, never players.
        List<LivingEntity> nearbyMobs = level.m_6443_(LivingEntity.class, frisk.m_20191_().m_82400_(10), e -> e instanceof Mob);
        for (LivingEntity mob : nearbyMobs) {
            // Push mob away from Frisk
            Vec3 direction = mob.m_20182_().m_82546_(pos).m_82541_().m_82490_(1.5); // push force
            // Replaces the mob's motion with a 1.5-long push pointing away from Frisk.
            mob.m_20256_(direction);
        }
    }

    // ================= ITEM =================
    public static void performItem(ServerPlayer frisk) {
        // Frisk heals 4.0; others within 10 blocks, inclusive as in performAct, heal 2.0 each.
        Level level = frisk.m_9236_();

        // Heal Frisk
        frisk.m_5634_(4.0F); // 2 hearts

        // Heal nearby players
        for (Player p : level.m_6907_()) {
            if (p == frisk) continue;
            if (p.m_20270_(frisk) > 10) continue;
            p.m_5634_(2.0F);
        }
    }

    // ================= ATTACKS =================
    // Frisk fights through the menu packets: the vanilla hit that the client sent is cancelled here
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && Stats.hasRole(player.m_20148_(), "frisk")) {
            event.setCanceled(true);
        }
    }

    // ================= DT PASSIVES =================
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {  
        // Once per server tick at END. At 20 ticks a second the base is 0.2 DT per second, and 20
        // with the bonus.
        if (event.phase != TickEvent.Phase.END) return;  
        if (event.getServer() == null) return;  

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {  
            UUID id = player.m_20148_();  

            // Count nearby players with a role within 10 blocks  
            int nearbyFriends = 0;  
            // Counts players in the same level only; the counting player's own role does not
            // matter, and a role of "none" does not count.
            for (Player p : player.m_9236_().m_6907_()) {  
                if (p != player && player.m_20270_(p) <= 10 && !Stats.getRole(p.m_20148_()).equals("none")) {  
                    nearbyFriends++;  
                }  
            }  

            // Passive DT  
            double gain = 0.01; // small base gain per tick  
            // The bonus replaces the base rather than adding to it: 4 nearby gives 0.01, 5 gives
            // 1.0.
            if (nearbyFriends >= 5) gain = 1.0; // bonus per tick with 5+ nearby  

            Stats.addDT(id, gain);  
        }  
    }
}
