// Stand-in for net.minecraftforge.event.entity.player.PlayerInteractEvent (Minecraft 1.20.1 / Forge 47 / Brigadier): only what yourmod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * Keeps only the player and, for entity interaction, the target; the hand argument is dropped,
 * unlike Forge, which returns it from getHand().
 */
public class PlayerInteractEvent extends Event {
    private final Player player;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
    }

    public Player getEntity() { return player; }
    public Level getLevel() { return player.m_9236_(); }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
