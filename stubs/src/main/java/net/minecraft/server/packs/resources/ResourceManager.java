// Stand-in for Minecraft's resource manager: reads the JSON files of the data/ and assets/ folders on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

/**
 * A static classpath reader, not Minecraft's ResourceManager interface: there are no packs, pack
 * order or reloads, and Minecraft's own lookup methods are absent.
 */
public final class ResourceManager {
    private ResourceManager() {}

    private static ClassLoader loader() {
        ClassLoader l = Thread.currentThread().getContextClassLoader();
        return l != null ? l : ResourceManager.class.getClassLoader();
    }

    private static JsonObject read(URL u) throws IOException {
        try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    /** Every copy of one classpath file, e.g. "data/ns/tags/items/x.json", parsed. */
    public static List<JsonObject> all(String path) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (URL u : Collections.list(loader().getResources(path))) out.add(read(u));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }

    /** root/<ns>/folder/**.json (root "data" or "assets") by id ns:path-below-folder without .json; the first copy of each. */
    public static Map<ResourceLocation, JsonObject> list(String root, String folder) {
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL u : Collections.list(loader().getResources(root))) {
                if (u.getProtocol().equals("file")) {
                    Path dir = Path.of(URI.create(u.toString()));
                    try (Stream<Path> s = Files.walk(dir)) { s.filter(Files::isRegularFile).forEach(p -> names.add(dir.relativize(p).toString().replace('\\', '/'))); }
                } else if (u.getProtocol().equals("jar")) {
                    ((JarURLConnection) u.openConnection()).getJarFile().stream()
                            .filter(e -> e.getName().startsWith(root + "/")).forEach(e -> names.add(e.getName().substring(root.length() + 1)));
                }
            }
            Pattern p = Pattern.compile("([^/]+)/" + Pattern.quote(folder) + "/(.+)\\.json");
            Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
            for (String n : names) {
                Matcher m = p.matcher(n);
                // Only the first copy on the class loader's path is read for each name, and roots
                // outside file or jar URLs are skipped.
                if (m.matches()) out.put(new ResourceLocation(m.group(1), m.group(2)), read(loader().getResource(root + "/" + n)));
            }
            return out;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
