/*
 * Handles a payload-free packet from a sender whose role is "gaster": after the 5-stamina call
 * succeeds, it places two GasterHandEntity objects 0.6 to either side of a point 1.5 ahead of the
 * player. Each hand's spot then fires eight WingdingArrowEntity projectiles along the look vector,
 * each with its own random jitter and a random GLYPHS entry as its shown name.
 */
package com.yourname.yourmod.network;

import com.yourname.yourmod.Stats;
import com.yourname.yourmod.entity.GasterHandEntity;
import com.yourname.yourmod.entity.ModEntities;
import com.yourname.yourmod.entity.WingdingArrowEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class GasterHandPacket {
    /**
     * Seven entries; randomGlyph bounds its index by GLYPHS.length, so entries can be added or
     * removed without other changes.
     */
    private static final String[] GLYPHS = new String[]{
        "☟\uFE0E","☝\uFE0E","✌\uFE0E","\uD83D\uDCA3\uFE0E","☜\uFE0E","☠\uFE0E","\uD83D\uDCA7\uFE0E"
    };

    public static void encode(GasterHandPacket msg, FriendlyByteBuf buf) {}

    public static GasterHandPacket decode(FriendlyByteBuf buf) { return new GasterHandPacket(); }

    public static void handle(GasterHandPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Comparing from the literal side means a null role fails the check instead of
            // throwing.
            if (!"gaster".equals(Stats.getRole(player.m_20148_()))) return;

            if (!Stats.useStamina(player.m_20148_(), 5)) return;

            Vec3 look = player.m_20154_();
            Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

            // Height comes from m_20188_ while x and z use the player's position; the point is
            // then moved 1.5 along look.
            Vec3 basePos = new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_()).m_82549_(look.m_82490_(1.5));
            Vec3 leftPos = basePos.m_82549_(right.m_82490_(-0.6));
            Vec3 rightPos = basePos.m_82549_(right.m_82490_(0.6));

            // Hands and volleys share the two positions, so each volley starts at its hand.
            spawnHand(player, leftPos);
            spawnHand(player, rightPos);

            shootWingdings(player, leftPos, look);
            shootWingdings(player, rightPos, look);
        });

        ctx.get().setPacketHandled(true);
    }

    /**
     * The owner is set to the sender's UUID before the hand is added to the world.
     */
    private static void spawnHand(ServerPlayer player, Vec3 pos) {
        GasterHandEntity hand = new GasterHandEntity(ModEntities.GASTER_HAND.get(), player.m_9236_());
        hand.setOwner(player.m_20148_());
        hand.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        player.m_9236_().m_7967_(hand);
    }

    private static void shootWingdings(ServerPlayer player, Vec3 origin, Vec3 look) {
        // Eight arrows per call, so one packet yields 16 across both sides.
        for (int i = 0; i < 8; i++) {
            WingdingArrowEntity arrow = ModEntities.WINGDING_ARROW.get().m_20615_(player.m_9236_());
            // A null arrow ends the loop, so the rest of that volley is skipped too.
            if (arrow == null) return;
            arrow.m_7678_(origin.f_82479_, origin.f_82480_, origin.f_82481_, 0.0F, 0.0F);

            arrow.m_5602_(player);
            arrow.m_20242_(true);
            arrow.m_20225_(true);
            arrow.m_36762_(false);
            arrow.m_36781_(6.0D); // base damage

            double spread = 0.15;
            // Each axis gets its own random draw, offset by -0.5 and scaled by spread, before
            // m_82541_ and m_82490_(1.8) set the final velocity.
            Vec3 dir = look.m_82520_(
                (player.m_217043_().m_188500_() - 0.5) * spread,
                (player.m_217043_().m_188500_() - 0.5) * spread,
                (player.m_217043_().m_188500_() - 0.5) * spread
            ).m_82541_().m_82490_(1.8);

            arrow.m_20256_(dir);

            // Random glyph as visible name
            arrow.m_6593_(Component.m_237113_(randomGlyph(player)));
            arrow.m_20340_(true);

            player.m_9236_().m_7967_(arrow);
        }
    }

    private static String randomGlyph(ServerPlayer player) {
        return GLYPHS[player.m_217043_().m_188503_(GLYPHS.length)];
    }
}
