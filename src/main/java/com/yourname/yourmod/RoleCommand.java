/*
 * Server-side role management that registers the /role and /lb command trees and, on server ticks,
 * now and then turns a roleless player into the gaster role. Every role change from these commands
 * goes through setRole. It clears the role on null, lowercases the name, and refuses a role in
 * UNIQUE_ROLES that another listed player already holds, returning 0 instead of 1. The /lb
 * subcommands reuse setRole to make sure the caller is sans before starting a sans phase in Stats.
 * The tick handler keeps RANDOM and a tick counter between calls and writes the gaster role
 * straight through Stats, without the uniqueness check.
 */
package com.yourname.yourmod;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class RoleCommand {

    // Only ONE player can have each of these roles at a time
    private static final Set<String> UNIQUE_ROLES = Set.of(
        "sans", "papyrus", "undyne", "frisk"
    );

    /**
     * One shared generator serves both the 1-in-200 roll and the choice of player.
     */
    private static final Random RANDOM = new Random();

    // Gaster spawn check interval tick counter
    private static int tickCounter = 0;

    // ═════════════════════════════════════════════════════════
    // COMMAND REGISTRATION
    // ═════════════════════════════════════════════════════════
    @SubscribeEvent
    public static void register(
        RegisterCommandsEvent event
    ) {
        CommandDispatcher<CommandSourceStack> d =
            event.getDispatcher();

        // Hands the same dispatcher to HimCommand so its commands are registered alongside these
        // on each registration event.
        HimCommand.register(d);

        // /role <name>
        d.register(
            Commands.m_82127_("role")

                .then(Commands.m_82127_("sans")
                    .executes(ctx -> setRole(
                        ctx.getSource()
                           .m_81375_(), "sans")))

                .then(Commands.m_82127_("papyrus")
                    .executes(ctx -> setRole(
                        ctx.getSource()
                           .m_81375_(), "papyrus")))

                .then(Commands.m_82127_("undyne")
                    .executes(ctx -> setRole(
                        ctx.getSource()
                           .m_81375_(), "undyne")))

                .then(Commands.m_82127_("frisk")
                    .executes(ctx -> setRole(
                        ctx.getSource()
                           .m_81375_(), "frisk")))

                .then(Commands.m_82127_("toriel")
                    .executes(ctx -> setRole(
                        ctx.getSource()
                           .m_81375_(), "toriel")))

                .then(Commands.m_82127_("remove")
                    .executes(ctx -> setRole(
                        ctx.getSource()
                           .m_81375_(), null)))

                .then(Commands.m_82127_("asgore")
    				.executes(ctx -> setRole(
        			ctx.getSource()
           			.m_81375_(), "asgore")))
        );

                // /lb 1, 2 and 3 differ only in which Stats phase starter they call; each returns
                // 1 after reporting the phase Stats now holds, or 0 if the caller could not be
                // made sans.
                d.register(
    		Commands.m_82127_("lb")
            .then(Commands.m_82127_("1")
                .executes(ctx -> {

                    var player =
                        ctx.getSource().m_81375_();

                    UUID id = player.m_20148_();

                    // Ensure sans role, unless another player holds it
                    if (!Stats.hasRole(id,"sans") && setRole(player, "sans") == 0)
                        return 0;

                    // Start phase 1
                    Stats.startSansPhase1(
                        id,
                        player
                    );

                    player.m_213846_(
                        Component
                        .m_237113_(
                            "LB TEST: Phase 1"
                        )
                    );

                    // Reads the phase back from Stats rather than assuming it, so the message
                    // shows what startSansPhase1 actually left stored.
                    player.m_213846_(
                        Component
                        .m_237113_(
                            "Phase now: "
                            + Stats.getSansPhase(id)
                        )
                    );

                    return 1;
                })
            )

            .then(Commands.m_82127_("2")
                .executes(ctx -> {

                    var player =
                        ctx.getSource().m_81375_();

                    UUID id = player.m_20148_();

                    // setRole is skipped when the caller already has sans; otherwise it assigns
                    // the role and sends its own confirmation, or returns 0 when another listed
                    // player is sans, which stops here before any phase starts.
                    if (!Stats.hasRole(id,"sans") && setRole(player, "sans") == 0)
                        return 0;

                    Stats.startSansPhase2(
                        id,
                        player
                    );

                    player.m_213846_(
                        Component
                        .m_237113_(
                            "LB TEST: Phase 2"
                        )
                    );

                    player.m_213846_(
                        Component
                        .m_237113_(
                            "Phase now: "
                            + Stats.getSansPhase(id)
                        )
                    );

                    return 1;
                })
            )

            .then(Commands.m_82127_("3")
                .executes(ctx -> {

                    var player =
                        ctx.getSource().m_81375_();

                    UUID id = player.m_20148_();

                    if (!Stats.hasRole(id,"sans") && setRole(player, "sans") == 0)
                        return 0;

                    Stats.startSansPhase3(
                        id,
                        player
                    );

                    player.m_213846_(
                        Component
                        .m_237113_(
                            "LB TEST: Phase 3"
                        )
                    );

                    player.m_213846_(
                        Component
                        .m_237113_(
                            "Phase now: "
                            + Stats.getSansPhase(id)
                        )
                    );

                    return 1;
                })
            )
        );
    }

    // ═════════════════════════════════════════════════════════
    // SET ROLE LOGIC
    // ═════════════════════════════════════════════════════════
    private static int setRole(
        ServerPlayer player,
        String role
    ) {
        UUID id = player.m_20148_();

        // Remove
        if (role == null) {
            // Clearing needs no uniqueness check and always succeeds.
            Stats.clearRole(id);
            player.m_213846_(
                Component.m_237113_(
                    "❌ Role removed"
                )
            );
            return 1;
        }

        // Lowercasing makes both the uniqueness comparison and the stored role independent of the
        // caller's casing, though the command literals already pass lowercase names.
        role = role.toLowerCase();

        // Check if role is taken
        for (ServerPlayer p :
                player.f_8924_
                      .m_6846_()
                      .m_11314_()) {

            String existing =
                Stats.getRole(
                    p.m_20148_()
                );

            // A conflict needs all three: the role is in UNIQUE_ROLES, the other player's stored
            // role matches exactly, and that player is not the caller, so re-selecting your own
            // role or picking toriel or asgore never conflicts.
            if (UNIQUE_ROLES.contains(role) && role.equals(existing)
                    && !p.m_20148_()
                         .equals(id)) {

                player.m_213846_(
                    Component.m_237113_(
                        "❌ " +
                        role.toUpperCase() +
                        " is already taken by " +
                        p.m_7755_()
                         .getString()
                    )
                );

                // Returning 0 leaves the stored role untouched; only players in the server's
                // player list are checked for a holder.
                return 0;
            }
        }

        // Setting the role overwrites whatever the caller held before, with no separate removal
        // needed.
        Stats.setRole(id, role);

        player.m_213846_(
            Component.m_237113_(
                "✔ Role set to: " +
                role.toUpperCase()
            )
        );

        return 1;
    }

    // ═════════════════════════════════════════════════════════
    // GASTER SPAWN CONTROL
    // Checks every 20 ticks (1 sec)
    // 1 in 200 chance → very rare
    // Only triggers if the chosen player has no role
    // ═════════════════════════════════════════════════════════
    @SubscribeEvent
    public static void onServerTick(
        TickEvent.ServerTickEvent event
    ) {
        // Server ticks also fire in two phases; END keeps the counter at one step per tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        // Check once per second
        tickCounter++;
        if (tickCounter < 20) return;
        // With a roll every 20 ticks and a 1-in-200 chance, a successful roll comes about once per
        // 4000 ticks, around 200 seconds on average.
        tickCounter = 0;

        MinecraftServer server =
            event.getServer();

        // 1 in 200 chance per check
        if (RANDOM.nextInt(200) != 0) return;

        // Pick a random player; only one with the
        // "none" role is transformed
        List<ServerPlayer> players =
            server.m_6846_().m_11314_();

        // With nobody online there is no one to pick, and this also keeps nextInt from receiving a
        // bound of 0, which would throw.
        if (players.isEmpty()) return;

        ServerPlayer chosen =
            players.get(
                RANDOM.nextInt(players.size())
            );

        UUID id = chosen.m_20148_();
        String current = Stats.getRole(id);

        // A pick who is not roleless ends the attempt without trying another player, so the real
        // rate scales with the share of roleless players: with 4 online and 1 roleless, each check
        // succeeds with 1/200 × 1/4 = 1/800.
        if (!current.equals("none")) return;

        // ── TRANSFORM THEM INTO WD GASTER! ───────────────────
        Stats.setRole(id, "gaster");

        chosen.m_213846_(
            Component.m_237113_(
                "YOU ARE THE MAN WHO SPEAKS IN HANDS"
            )
        );
    }
}
