// Stand-in for Forge's mod loading (FML 47): scans, constructs and wires yourmod the way Forge does.
package host;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String PACKAGE = "com/yourname/yourmod";
    private static boolean loaded;
    private static String modId;

    private ModLoader() {}

    public static IEventBus modBus() { return FMLJavaModLoadingContext.get().getModEventBus(); }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<Class<?>> classes = scan();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class under " + PACKAGE));
        modId = modClass.getAnnotation(Mod.class).value();
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modId + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // the host is a client running an integrated server
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(Dist.CLIENT))
                sub.bus().bus().get().register(c);
        }
        IEventBus modBus = modBus();
        // Forge fires RegisterEvent for every registry; here only sound events, entity types and
        // items get one, in that order.
        for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterKeyMappingsEvent());
        Renderers.registerAll(modBus);
    }

    /** Reads each registered config from config/MODID-TYPE.toml, writing the defaults where the file or a value is missing, as Forge does at each launch. */
    public static void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().configs()) {
            // Forge keeps SERVER configs in each world's serverconfig folder; here every config
            // type goes to config/ under the working directory.
            Path file = Path.of("config", modId + "-" + config.getType().name().toLowerCase() + ".toml");
            try {
                Files.createDirectories(file.getParent());
                boolean existed = Files.exists(file);
                try (CommentedFileConfig toml = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
                    toml.load();
                    if (config.getSpec().setConfig(toml) > 0) toml.save();
                }
                Out.line("[config] " + (existed ? "read " : "wrote the defaults to ") + file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static List<Class<?>> scan() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources(PACKAGE))) {
                Path dir = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    files.forEach(p -> names.add(PACKAGE + "/" + dir.relativize(p).toString().replace('\\', '/')));
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String n : names)
                if (n.endsWith(".class"))
                    classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
