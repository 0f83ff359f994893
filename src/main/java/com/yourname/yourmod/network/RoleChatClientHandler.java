/*
 * Client-side handler for RoleChatPacket. On the main thread it shows "name: message" to the local
 * player, with § color codes before each part. It does nothing when f_91074_ is null.
 */
package com.yourname.yourmod.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class RoleChatClientHandler {

    public static void handle(RoleChatPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91074_ == null) return;

            Minecraft.m_91087_().f_91074_.m_213846_(
                    Component.m_237113_("§7" + msg.name + ": §f" + msg.message)
            );

        });
        ctx.get().setPacketHandled(true);
    }
}
