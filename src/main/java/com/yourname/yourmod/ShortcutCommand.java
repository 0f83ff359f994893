/*
 * Lets a sans player save named positions and later teleport there, optionally bringing up to
 * three other players, through /shortcut save, remove and goto. Saves live in the static SAVES
 * map, keyed by player UUID and then by name. They are written to a JSON file after each save or
 * remove and when the server stops, and read back once it has started. Every branch first passes
 * canUse, which checks the role and takes 5 stamina. A Spot keeps the coordinates together with
 * the dimension's id string, so goto can switch levels.
 */
package com.yourname.yourmod;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yourmod")
public class ShortcutCommand {

    /**
     * The outer key is the owner's UUID and the inner key is the save name. Saving under an
     * existing name replaces the old spot.
     */
    private static final Map<UUID, Map<String, Spot>> SAVES = new HashMap<>();
    private static final Gson GSON = new Gson();
    private static final File FILE = new File("config/shortcut_saves.json");

    /** A saved position and the dimension it was saved in. */
    private static class Spot extends Vec3 {
        private final String dimension;

        Spot(ServerPlayer p) {
            super(p.m_20185_(), p.m_20186_(), p.m_20189_());
            // The dimension is stored as the text of its resource location, so Gson can write it
            // and runGoto can rebuild a ResourceKey from it.
            dimension = p.m_9236_().m_46472_().m_135782_().toString();
        }
    }

    /* ---------------- SAVE / LOAD ---------------- */

    private static void saveToDisk() {
        try {
            // Creates the config folder if needed. Any failure, including one while writing, is
            // only printed, so a command never fails because of the disk.
            FILE.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(FILE)) {
                GSON.toJson(SAVES, w);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadFromDisk() {
        try {
            if (!FILE.exists()) return;

            Type type = new TypeToken<Map<UUID, Map<String, Spot>>>() {}.getType();

            try (FileReader r = new FileReader(FILE)) {
                Map<UUID, Map<String, Spot>> data = GSON.fromJson(r, type);
                // Loaded entries are merged into SAVES, replacing entries for the same UUID. A
                // file that parses to null leaves the map unchanged.
                if (data != null) SAVES.putAll(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // keep the unreadable file: the next save would write over it
            FILE.renameTo(new File(FILE.getPath() + ".unreadable"));
        }
    }

    /* ---------------- HELPERS ---------------- */

    private static Map<String, Spot> get(UUID id) {
        // Creates and keeps an empty map the first time a player is looked up. So even a remove or
        // a suggestion request leaves an entry that the next saveToDisk writes out.
        return SAVES.computeIfAbsent(id, k -> new HashMap<>());
    }

    private static boolean canUse(ServerPlayer p) {
        if (!Stats.getRole(p.m_20148_()).equalsIgnoreCase("sans")) {
            p.m_213846_(Component.m_237113_("❌ Only Sans can use this."));
            return false;
        }

        // The role check runs first, so only sans players are charged. The 5 stamina is taken
        // before any work, so removing an unknown name or going to a missing save still costs it.
        if (!Stats.useStamina(p.m_20148_(), 5)) {
            p.m_213846_(Component.m_237113_("❌ Needs 5 stamina."));
            return false;
        }

        return true;
    }

    /* ---------------- COMMAND REGISTER ---------------- */

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();

        // Builds /shortcut save <name>, remove <name> and goto <name> [t1 [t2 [t3]]]. word()
        // arguments accept a single word without spaces, and each executes returns 1 when it runs
        // and 0 when refused.
        d.register(Commands.m_82127_("shortcut")

                /* SAVE */
                .then(Commands.m_82127_("save")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(ctx -> {

                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    if (!canUse(p)) return 0;

                                    String name = StringArgumentType.getString(ctx, "name");

                                    get(p.m_20148_()).put(name, new Spot(p));
                                    // The file is rewritten right away, so a new save does not
                                    // depend on the server stopping normally.
                                    saveToDisk();

                                    p.m_213846_(Component.m_237113_("✔ Saved " + name));
                                    return 1;
                                })))

                /* REMOVE */
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .suggests(ShortcutCommand::suggest)
                                .executes(ctx -> {

                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    if (!canUse(p)) return 0;

                                    String name = StringArgumentType.getString(ctx, "name");

                                    // Reports success only if a spot under that name existed, but
                                    // the file is rewritten either way.
                                    boolean removed = get(p.m_20148_()).remove(name) != null;
                                    saveToDisk();

                                    p.m_213846_(Component.m_237113_(
                                            removed ? "❌ Removed " + name : "❌ Not found"
                                    ));
                                    return 1;
                                })))

                /* GOTO */
                .then(Commands.m_82127_("goto")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .suggests(ShortcutCommand::suggest)

                                .executes(ctx -> runGoto(ctx, null, null, null))

                                .then(Commands.m_82129_("t1", StringArgumentType.word())
                                        .executes(ctx -> runGoto(ctx,
                                                StringArgumentType.getString(ctx, "t1"),
                                                null, null))

                                        .then(Commands.m_82129_("t2", StringArgumentType.word())
                                                .executes(ctx -> runGoto(ctx,
                                                        StringArgumentType.getString(ctx, "t1"),
                                                        StringArgumentType.getString(ctx, "t2"),
                                                        null))

                                                .then(Commands.m_82129_("t3", StringArgumentType.word())
                                                        .executes(ctx -> runGoto(ctx,
                                                                StringArgumentType.getString(ctx, "t1"),
                                                                StringArgumentType.getString(ctx, "t2"),
                                                                StringArgumentType.getString(ctx, "t3"))))))))
        );
    }

    /* ---------------- GOTO LOGIC ---------------- */

    private static int runGoto(
            CommandContext<CommandSourceStack> ctx,
            String t1, String t2, String t3
    ) {

        // Any exception, such as from a stored dimension string that does not form a valid
        // ResourceLocation, is printed and turned into a 0 result.
        try {

            ServerPlayer owner = ctx.getSource().m_81375_();
            if (!canUse(owner)) return 0;

            String saveName = StringArgumentType.getString(ctx, "name");

            // Looks only in the caller's own saves, so a name saved by another player is not
            // found.
            Spot pos = get(owner.m_20148_()).get(saveName);

            if (pos == null) {
                owner.m_213846_(Component.m_237113_("❌ No save found: " + saveName));
                return 0;
            }

            List<ServerPlayer> targets = new ArrayList<>();

            // owner is always teleported
            targets.add(owner);

            // pull the named players along
            collectTarget(owner, t1, targets);
            // Targets are appended in order with no duplicate check. Naming the owner, or the same
            // player twice, puts them in the list again, and they are teleported twice to the same
            // spot.
            collectTarget(owner, t2, targets);
            collectTarget(owner, t3, targets);

            // TELEPORT, into the save's dimension (a save from before dimensions were kept: the owner's)
            ServerLevel level = pos.dimension == null ? owner.m_284548_() : owner.f_8924_.m_129880_(
                    ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(pos.dimension)));
            // Every target goes to the same coordinates and level while passing back their own
            // m_146908_ and m_146909_ values.
            for (ServerPlayer p : targets) {
                p.m_8999_(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, p.m_146908_(), p.m_146909_());
            }

            owner.m_213846_(Component.m_237113_("✔ Shortcut used: " + saveName));

            return 1;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /* ---------------- TARGET COLLECT ---------------- */

    private static void collectTarget(ServerPlayer caller, String name, List<ServerPlayer> targets) {

        if (name == null) return;

        // Compares the text of m_7755_ without regard to case and stops at the first player that
        // matches.
        for (ServerPlayer p : caller.f_8924_.m_6846_().m_11314_()) {

            if (p.m_7755_().getString().equalsIgnoreCase(name)) {
                targets.add(p);
                return;
            }
        }

        // report the missing player
        String role = Stats.getRole(caller.m_20148_());
        // A name that is not found only warns the caller; the owner and any other targets found
        // are still teleported.
        caller.m_213846_(Component.m_237113_(
                "⚠ Player '" + name + "' not found (your role: " + role + ")"
        ));
    }

    /* ---------------- SUGGESTION ---------------- */

    private static CompletableFuture<Suggestions> suggest(
            CommandContext<CommandSourceStack> ctx,
            SuggestionsBuilder b
    ) {
        // Errors, for example from a source that is not a player, are swallowed and leave the
        // suggestion list empty.
        try {
            ServerPlayer p = ctx.getSource().m_81375_();
            // Offers the caller's existing save names to remove and goto; save has no suggester
            // because it takes a new name.
            for (String s : get(p.m_20148_()).keySet()) {
                b.suggest(s);
            }
        } catch (Exception ignored) {}

        return b.buildFuture();
    }

    /* ---------------- EVENTS ---------------- */

    @SubscribeEvent
    public static void onStart(ServerStartedEvent e) {
        // Merges the file into SAVES once the server has started.
        loadFromDisk();
    }

    @SubscribeEvent
    public static void onStop(ServerStoppingEvent e) {
        // Final write on shutdown; it also stores the empty entries that get creates during
        // lookups.
        saveToDisk();
    }
}
