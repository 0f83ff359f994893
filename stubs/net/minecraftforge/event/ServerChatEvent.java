// Stand-in for net.minecraftforge.event.ServerChatEvent (Minecraft 1.20.1 / Forge 47 / Brigadier): only what yourmod calls.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries the sender and a replaceable message; rawText is dropped here, unlike Forge, which keeps
 * it for getRawText().
 */
public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private Component message;

    public ServerChatEvent(ServerPlayer player, String rawText, Component message) {
        this.player = player;
        this.message = message;
    }

    public ServerPlayer getPlayer() { return player; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
}
