// Stand-in for Minecraft's TagKey: a named tag of a registry; its members come from data/<ns>/tags/<kind>/<path>.json on the classpath.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return new TagKey<>(registry, id);
    }

    /** Host: whether the value with this id is in the tag (values, nested #tags and {"id":..} entries of every copy of the file). */
    public boolean contains(ResourceLocation id) { return MEMBERS.computeIfAbsent(this, k -> k.load(new HashSet<>())).contains(id); }

    private Set<ResourceLocation> load(Set<TagKey<?>> seen) {
        Set<ResourceLocation> out = new HashSet<>();
        if (!seen.add(this)) return out;
        String kind = f_203867_.m_135782_().m_135815_();
        kind = switch (kind) { case "item", "block", "fluid", "entity_type" -> kind + "s"; default -> kind; };
        for (JsonObject json : ResourceManager.all("data/" + f_203868_.m_135827_() + "/tags/" + kind + "/" + f_203868_.m_135815_() + ".json"))
            for (JsonElement e : json.getAsJsonArray("values")) {
                String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (v.startsWith("#")) out.addAll(new TagKey<>(f_203867_, new ResourceLocation(v.substring(1))).load(seen));
                else out.add(new ResourceLocation(v));
            }
        return out;
    }
}
