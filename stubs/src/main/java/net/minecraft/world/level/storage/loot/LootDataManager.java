// Stand-in for Minecraft's LootDataManager: loot tables read from data/<ns>/loot_tables/<path>.json (a missing one is empty).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) {
        // Each table is read on its first request and then kept, with no reload as in Minecraft.
        return tables.computeIfAbsent(id, k -> {
            List<JsonObject> files = ResourceManager.all("data/" + k.m_135827_() + "/loot_tables/" + k.m_135815_() + ".json");
            return new LootTable(k, files.isEmpty() ? new JsonObject() : files.get(0));
        });
    }
}
