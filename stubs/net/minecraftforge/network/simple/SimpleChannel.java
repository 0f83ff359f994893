// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Minecraft 1.20.1 / Forge 47 / Brigadier): only what yourmod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Delivers messages in-process, not over a connection: each is encoded, decoded and handed to its
 * handler at once on the calling thread, and a send with no local counterpart is only printed.
 */
public class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here; codecs are looked up by the message's class.
        byType.put(type, new Codec<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M msg) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        ServerPlayer sender = server == null || local == null ? null : server.m_6846_().m_11259_(local.m_20148_());
        if (sender == null) System.out.println("[net] " + msg.getClass().getSimpleName() + " to server (not connected)");
        else deliver(msg, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        ServerPlayer player = (ServerPlayer) target.target().get();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) deliver(msg, null);
        else System.out.println("[net] " + msg.getClass().getSimpleName() + " to " + player.m_7755_().getString() + " (no client)");
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) byType.get(msg.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + msg.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder.accept(msg, buf);
        M decoded = codec.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        codec.handler.accept(decoded, () -> ctx);
    }
}
