// Stand-in for the Minecraft client with its integrated server: loads yourmod as Forge does, runs 20 ticks a second,
// reads console lines (the server console and the other players) and takes keys and clicks from a GLFW window.
package host;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Host {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel overworld;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Minecraft mc = Minecraft.m_91087_();
    private List<String> lastHud = List.of();
    private int waiting;

    public Host() {
        ModLoader.load();
        ModLoader.loadConfigs();
        mc.window = new com.mojang.blaze3d.platform.Window(GameWindow.open());
        overworld = new ServerLevel(server, Level.OVERWORLD, 0);
        server.levels.put(Level.OVERWORLD, overworld);
        for (String id : dimensions()) {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id.split(":")[0], id.split(":")[1]));
            server.levels.put(key, new ServerLevel(server, key, 0));
        }
        ServerLifecycleHooks.setCurrentServer(server);
        // Forge also posts ServerAboutToStartEvent and ServerStartingEvent during startup; this
        // stub skips both.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        Out.line("[server] started with levels " + server.levels.keySet());
    }

    /** The dimensions that the mods' data declares under data/NAMESPACE/dimension/NAME.json. */
    private static List<String> dimensions() {
        List<String> ids = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("data"))) {
                List<String> paths = new ArrayList<>();
                Path dir = Path.of(url.toURI()).getParent();
                try (Stream<Path> files = Files.walk(dir.resolve("data"))) {
                    files.forEach(p -> paths.add(dir.relativize(p).toString().replace('\\', '/')));
                }
                for (String p : paths) {
                    String[] parts = p.split("/");
                    if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("dimension") && parts[3].endsWith(".json"))
                        ids.add(parts[1] + ":" + parts[3].substring(0, parts[3].length() - 5));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Reading the mods' dimensions failed", e);
        }
        return ids;
    }

    public void stop() {
        // Forge also posts ServerStoppedEvent once the server has shut down; this stub posts only
        // ServerStoppingEvent and saves nothing.
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        Out.line("[server] stopped");
    }

    // ---------------- ticks ----------------

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /**
     * In Minecraft the integrated server ticks on its own thread; here the client tick and then
     * the server tick run in turn on the calling thread.
     */
    public void tick() {
        GameWindow.poll();
        ServerPlayer local = localServerPlayer();
        if (local != null) {
            syncClient(local);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            mc.f_91074_.getActiveEffects().values().removeIf(e -> !e.tick());
            local.m_20256_(mc.f_91074_.m_20184_());
            local.m_146922_(mc.f_91074_.m_146908_());
            local.m_146926_(mc.f_91074_.m_146909_());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (ServerLevel level : server.levels.values()) {
            level.gameTime++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tickEntities();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        // Forge also posts PlayerTickEvent for the client's LocalPlayer; this stub posts it only
        // for server players.
        for (ServerPlayer p : new ArrayList<>(server.m_6846_().m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        if (mc.f_91073_ != null) {
            Renderers.drawEntities(mc.f_91073_.m_104735_(), 0);
            List<String> hud = Renderers.drawHud();
            if (!hud.equals(lastHud)) Out.line("[hud] " + String.join(" | ", hud));
            lastHud = hud;
        }
    }

    private ServerPlayer localServerPlayer() {
        return mc.f_91074_ == null ? null : server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
    }

    /**
     * Minecraft sends this state to the client in packets; this stub copies it straight across
     * from the server player whenever it is called.
     */
    private void syncClient(ServerPlayer from) {
        LocalPlayer to = mc.f_91074_;
        if (mc.f_91073_ == null || mc.f_91073_.server != from.m_284548_()) {
            mc.f_91073_ = new ClientLevel(from.m_284548_());
            mc.f_91073_.player = to;
            to.setLevel(mc.f_91073_);
        }
        to.copyState(from);
        to.m_21051_(Attributes.f_22276_).m_22100_(from.m_21233_());
        to.m_21153_(from.m_21223_());
        to.f_36078_ = from.f_36078_;
        for (int i = 0; i < to.m_150109_().f_35974_.size(); i++) to.m_150109_().f_35974_.set(i, from.m_150109_().f_35974_.get(i));
        to.m_150109_().selected = from.m_150109_().selected;
    }

    // ---------------- console ----------------

    /** Runs console lines as the game loop does: a "wait N" line lets N ticks pass before the next line. */
    public void script(String... lines) {
        for (String line : lines) {
            run(line);
            for (; waiting > 0; waiting--) tick();
        }
    }

    public void run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        try {
            String[] a = line.split("\\s+");
            if (a[0].endsWith(":")) {
                chat(player(a[0].substring(0, a[0].length() - 1)), line.substring(a[0].length()).trim());
            } else if (a.length > 1 && a[1].startsWith("/")) {
                command(player(a[0]), line.substring(line.indexOf('/') + 1));
            } else {
                console(a);
            }
        } catch (Exception e) {
            Out.line("[error] " + line + ": " + (e.getMessage() == null ? e.toString() : e.getMessage()));
        }
    }

    private void console(String[] a) {
        switch (a[0]) {
            case "join" -> join(a[1]);
            case "attack" -> attack(player(a[1]), entity(a[2]));
            case "interact" -> interact(player(a[1]), entity(a[2]));
            case "use" -> {
                ServerPlayer p = player(a[1]);
                ItemStack stack = p.m_21205_();
                // Minecraft posts PlayerInteractEvent.RightClickItem before the item's use; this
                // stub calls use directly with no event.
                if (p.m_36335_().isOnCooldown(stack.m_41720_())) Out.line("[use] " + stack + " is cooling down");
                else stack.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
            }
            case "give" -> {
                ServerPlayer p = player(a[1]);
                ItemStack stack = new ItemStack(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
                if (p.m_21205_().m_41619_()) p.m_150109_().f_35974_.set(p.m_150109_().selected, stack);
                else p.m_150109_().add(stack);
                Out.line("[give] " + p.m_7755_().getString() + " got " + stack);
            }
            case "damage" -> {
                LivingEntity target = (LivingEntity) entity(a[1]);
                Entity attacker = a.length > 3 ? entity(a[3]) : null;
                DamageSource source = attacker instanceof Player p ? target.m_269291_().m_269075_(p)
                        : attacker != null ? target.m_269291_().mobAttack(attacker) : target.m_269291_().m_269264_();
                target.m_6469_(source, Float.parseFloat(a[2]));
            }
            case "tp" -> entity(a[1]).m_6021_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            case "look" -> {
                Entity e = entity(a[1]);
                e.m_146922_(Float.parseFloat(a[2]));
                e.m_146926_(Float.parseFloat(a[3]));
            }
            case "sneak" -> entity(a[1]).setShiftKeyDown(a[2].equals("on"));
            case "xp" -> {
                Player p = (Player) entity(a[1]);
                for (int l = 0; l < Integer.parseInt(a[2]); l++, p.f_36078_++)
                    p.f_36079_ += p.f_36078_ >= 30 ? 112 + (p.f_36078_ - 30) * 9 : p.f_36078_ >= 15 ? 37 + (p.f_36078_ - 15) * 5 : 7 + p.f_36078_ * 2;
            }
            case "summon" -> {
                EntityType<?> type = EntityType.BY_ID.get(a[1].contains(":") ? a[1] : "minecraft:" + a[1]);
                if (type == null) throw new IllegalArgumentException("unknown entity type " + a[1]);
                Entity e = type.m_20615_(overworld);
                if (e == null) throw new IllegalArgumentException("cannot summon " + a[1]);
                e.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                overworld.m_7967_(e);
                Out.line("[summon] " + e + " at " + e.m_20183_());
            }
            case "drop" -> {
                ServerPlayer p = player(a[1]);
                ItemEntity drop = new ItemEntity(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(),
                        new ItemStack(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                p.m_9236_().m_7967_(drop);
                Out.line("[drop] " + drop + " at " + drop.m_20183_());
            }
            case "setblock" -> {
                Block block = Blocks.BY_NAME.get(a[4].replace("minecraft:", ""));
                if (block == null) throw new IllegalArgumentException("unknown block " + a[4]);
                overworld.m_7731_(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), block.m_49966_(), 3);
            }
            case "block" -> Out.line("[block] " + a[1] + " " + a[2] + " " + a[3] + " " + overworld.m_8055_(
                    new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]))));
            case "wait" -> waiting += Integer.parseInt(a[1]);
            case "status" -> status(entity(a[1]));
            default -> throw new IllegalArgumentException("unknown console command");
        }
    }

    public ServerPlayer join(String name) {
        if (server.m_6846_().byName(name) != null) throw new IllegalArgumentException(name + " is already online");
        ServerPlayer p = new ServerPlayer(server, overworld, name);
        p.m_20084_(java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // Minecraft does not line joining players up; this stub puts the Nth online player 2N
        // blocks along x from the spawn, with no spawn-radius spread.
        p.m_6034_(overworld.spawn.f_82479_ + server.m_6846_().m_11314_().size() * 2, overworld.spawn.f_82480_, overworld.spawn.f_82481_);
        if (server.m_6846_().m_11314_().isEmpty()) {
            p.permissionLevel = 2;
            net.minecraft.client.KeyMapping.releaseAll();
            mc.f_91074_ = new LocalPlayer(overworld, name);
            mc.f_91074_.copyIdentity(p);
        }
        server.m_6846_().m_11314_().add(p);
        overworld.m_7967_(p);
        Out.line("[join] " + name + " joined the game" + (p.permissionLevel == 2 ? " (this client's player)" : ""));
        return p;
    }

    private void chat(ServerPlayer p, String text) {
        ServerChatEvent event = new ServerChatEvent(p, text, Component.m_237113_(text));
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        for (ServerPlayer r : server.m_6846_().m_11314_()) r.m_213846_(Component.m_237113_("<" + p.m_7755_().getString() + "> " + event.getMessage().getString()));
    }

    private void command(ServerPlayer p, String command) throws Exception {
        CommandSourceStack source = new CommandSourceStack(p, p.permissionLevel);
        if (command.endsWith("?")) {
            Out.line("[suggest] " + p.m_7755_().getString() + ": " + commands.suggest(command.substring(0, command.length() - 1), source));
            return;
        }
        try {
            commands.execute(command, source);
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            p.m_213846_(Component.m_237113_(e.getMessage()));
        }
    }

    private void attack(ServerPlayer p, Entity target) {
        if (p == localServerPlayer()) {
            syncClient(p);
            // the client sends the attack to the server before its own event: cancelling there stops only the client's side
            MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(mc.f_91074_, target));
        }
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, target))) return;
        if (!(target instanceof LivingEntity living)) return;
        ItemStack weapon = p.m_21205_();
        // Vanilla attacks scale damage by the attack cooldown and add criticals and enchantment
        // bonuses; this stub adds only the sword's damage to the attribute value.
        float damage = (float) p.m_21051_(Attributes.f_22281_).getValue() + (weapon.m_41720_() instanceof SwordItem s ? s.getDamage() : 0);
        if (living.m_6469_(p.m_269291_().m_269075_(p), damage)) weapon.m_41720_().m_7579_(weapon, living, p);
    }

    private void interact(ServerPlayer p, Entity target) {
        if (p == localServerPlayer()) {
            syncClient(p);
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(mc.f_91074_, InteractionHand.MAIN_HAND, target))) return;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, target));
    }

    private void status(Entity e) {
        StringBuilder s = new StringBuilder("[status] " + e.m_7755_().getString() + " #" + e.m_19879_());
        if (e instanceof LivingEntity l) s.append(String.format(" health %.1f/%.1f", l.m_21223_(), l.m_21233_()));
        s.append(" at ").append(e.m_20182_()).append(" motion ").append(e.m_20184_()).append(" in ").append(e.m_9236_().m_46472_());
        if (e instanceof LivingEntity l) s.append(" effects ").append(l.getActiveEffects().values());
        if (e.getRemainingFireTicks() > 0) s.append(" on fire");
        if (mc.f_91074_ != null && e.m_20148_().equals(mc.f_91074_.m_20148_())) s.append(" client effects ").append(mc.f_91074_.getActiveEffects().values());
        if (!e.m_6084_()) s.append(" (removed)");
        Out.line(s.toString());
    }

    public ServerPlayer player(String name) {
        ServerPlayer p = server.m_6846_().byName(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    public Entity entity(String nameOrId) {
        ServerPlayer p = server.m_6846_().byName(nameOrId);
        if (p != null) return p;
        int id = Integer.parseInt(nameOrId.replace("#", ""));
        for (ServerLevel level : server.levels.values()) if (level.m_6815_(id) != null) return level.m_6815_(id);
        throw new IllegalArgumentException("no entity " + nameOrId);
    }

    private static Item item(String name) {
        Item item = Items.BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
        if (item != null) return item;
        for (RegistryObject<Item> o : com.yourname.yourmod.item.ModItems.ITEMS.getEntries())
            if (o.getId().toString().equals(name)) return o.get();
        throw new IllegalArgumentException("unknown item " + name);
    }

    // ---------------- the game loop ----------------

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (true) {
            while (host.waiting == 0 && !lines.isEmpty()) {
                String l = lines.poll();
                if (l.trim().equals("stop")) {
                    host.stop();
                    GameWindow.close();
                    System.exit(0);
                }
                host.run(l);
            }
            host.tick();
            if (host.waiting > 0) host.waiting--;
            // Minecraft's server skips missed ticks once it falls over two seconds behind; this
            // loop keeps every tick, so after a stall it runs them back to back without sleeping.
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
        }
    }
}
