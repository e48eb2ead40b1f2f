// Stand-in for Minecraft's Advancement: criteria read from data/<ns>/advancements/*.json; a player completes it once every criterion is met.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public class Advancement {
    /** Criterion name -> trigger and the instance read from its conditions (trigger null when no such trigger is registered). */
    private final Map<String, CriterionTrigger<?>> triggers = new LinkedHashMap<>();
    private final Map<String, Object> instances = new HashMap<>();
    private final Map<UUID, Set<String>> met = new HashMap<>();

    private Advancement(ResourceLocation id, JsonObject json) {
        if (json.has("criteria")) for (Map.Entry<String, JsonElement> c : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject o = c.getValue().getAsJsonObject();
            CriterionTrigger<?> t = CriteriaTriggers.m_10597_(new ResourceLocation(o.get("trigger").getAsString()));
            triggers.put(c.getKey(), t);
            if (t instanceof SimpleCriterionTrigger<?> s) {
                JsonObject cond = o.has("conditions") ? o.getAsJsonObject("conditions") : new JsonObject();
                instances.put(c.getKey(), s.m_5868_(cond, new DeserializationContext(id)));
            }
        }
    }

    /** Host: every advancement file on the classpath, read with the triggers registered now. */
    public static Map<ResourceLocation, Advancement> load() {
        Map<ResourceLocation, Advancement> out = new LinkedHashMap<>();
        ResourceManager.list("data", "advancements").forEach((id, json) -> out.put(id, new Advancement(id, json)));
        return out;
    }

    /** Host: whether the entity has met every criterion. */
    public boolean isDone(Entity e) {
        Set<String> s = met.get(e.m_20148_());
        return s != null && s.containsAll(triggers.keySet());
    }

    /** Meets each unmet criterion of this trigger whose instance passes the test. */
    @SuppressWarnings("unchecked")
    public <T> void award(Entity e, CriterionTrigger<T> trigger, Predicate<T> test) {
        Set<String> s = met.computeIfAbsent(e.m_20148_(), k -> new HashSet<>());
        triggers.forEach((name, t) -> {
            if (t == trigger && !s.contains(name) && test.test((T) instances.get(name))) s.add(name);
        });
    }
}
