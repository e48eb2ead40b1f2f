// Stand-in for Forge's mod loader (host): finds the @Mod classes on the classpath and loads them once per JVM.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import dev.shadowsoffire.attributeslib.api.ALObjects;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.common.CuriosHost;

public final class ModLoader {
    private static ModLoader loaded;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
    private final Map<ModConfig, CommentedFileConfig> files = new LinkedHashMap<>();

    private ModLoader() {}

    public ModContainer getMod(String modId) { return mods.get(modId); }
    /** The renderers registered on EntityRenderersEvent.RegisterRenderers (client dist). */
    public Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() { return renderers; }

    /** Host: Forge's config watcher saw the files change: each is read again (bad values corrected and written back), then ModConfigEvent.Reloading. */
    public void reloadConfigs() {
        for (ModContainer m : mods.values())
            for (ModConfig config : m.configs) {
                config.getSpec().setConfig(files.get(config));
                m.getEventBus().post(new ModConfigEvent.Reloading());
            }
    }

    /**
     * Loads every @Mod class on the classpath in the given dist, with config files under configDir.
     * Runs once per JVM; later calls return the first load.
     */
    public static synchronized ModLoader load(Dist dist, Path configDir) {
        // A later call returns the first loader and ignores its own dist and configDir.
        if (loaded != null) return loaded;
        try {
            ModLoader loader = new ModLoader();
            loader.run(dist, configDir);
            return loaded = loader;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private void run(Dist dist, Path configDir) throws IOException, ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        ForgeMod.BLOCK_REACH.getId(); // Forge's and AttributesLib's attributes go in first
        ALObjects.Attributes.DODGE_CHANCE.getId();
        CuriosHost.install(MinecraftForge.EVENT_BUS);
        List<Class<?>> found = scan();
        for (Class<?> c : found) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModContainer container = new ModContainer();
            mods.put(mod.value(), container);
            ModLoadingContext.get().active = container;
            try {
                container.mod = c.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw e;
            }
            for (Class<?> s : found) {
                Mod.EventBusSubscriber sub = s.getAnnotation(Mod.EventBusSubscriber.class);
                // An empty modid matches every @Mod class here, so with several mods such a
                // subscriber is registered once per mod, while Forge ties it to the mod that
                // contains it.
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(mod.value()))) continue;
                if (!Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(s);
            }
        }
        // Forge posts RegisterEvent once per registry, each naming its registry key; here one
        // keyless event goes to each mod bus.
        for (ModContainer m : mods.values()) m.getEventBus().post(new RegisterEvent());
        Files.createDirectories(configDir);
        for (ModContainer m : mods.values()) {
            ModLoadingContext.get().active = m;
            for (ModConfig config : m.configs) {
                files.put(config, CommentedFileConfig.builder(configDir.resolve(config.getFileName()), TomlFormat.instance())
                        .sync().preserveInsertionOrder().build());
                config.getSpec().setConfig(files.get(config));
                // Forge's config events carry their ModConfig; these carry nothing, so a mod with
                // several configs gets identical events, one per file.
                m.getEventBus().post(new ModConfigEvent.Loading());
            }
        }
        for (ModContainer m : mods.values()) {
            ModLoadingContext.get().active = m;
            m.getEventBus().post(new FMLCommonSetupEvent());
            if (dist == Dist.CLIENT) {
                m.getEventBus().post(new FMLClientSetupEvent());
                m.getEventBus().post(new EntityRenderersEvent.RegisterRenderers(renderers));
            }
        }
    }

    /** Classes of the mods on the classpath (each root holding META-INF/mods.toml) that carry @Mod or @Mod.EventBusSubscriber. */
    private static List<Class<?>> scan() throws IOException, ClassNotFoundException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        List<String> names = new ArrayList<>();
        for (Enumeration<URL> en = cl.getResources("META-INF/mods.toml"); en.hasMoreElements(); ) {
            URL url = en.nextElement();
            if (url.getProtocol().equals("file")) {
                Path root;
                try { root = Path.of(url.toURI()).getParent().getParent(); } catch (URISyntaxException e) { throw new IOException(e); }
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
                        if (annotated(Files.readAllBytes(f))) names.add(root.relativize(f).toString().replace(File.separatorChar, '/'));
                }
            } else if (url.getProtocol().equals("jar")) {
                try (ZipFile zip = new ZipFile(((JarURLConnection) url.openConnection()).getJarFileURL().getFile())) {
                    for (Enumeration<? extends ZipEntry> z = zip.entries(); z.hasMoreElements(); ) {
                        ZipEntry e = z.nextElement();
                        if (!e.getName().endsWith(".class")) continue;
                        try (InputStream in = zip.getInputStream(e)) { if (annotated(in.readAllBytes())) names.add(e.getName()); }
                    }
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
        return classes;
    }

    private static boolean annotated(byte[] classFile) {
        String s = new String(classFile, StandardCharsets.ISO_8859_1);
        // This is a byte search, not an annotation parse: any class whose constant pool names
        // either descriptor passes, and run() then checks the real annotations.
        return s.contains("Lnet/minecraftforge/fml/common/Mod;") || s.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
    }
}
