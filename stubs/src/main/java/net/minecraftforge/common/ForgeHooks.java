// Stand-in for Forge's ForgeHooks: applies the global loot modifiers to a table's generated loot.
package net.minecraftforge.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class ForgeHooks {
    private static List<IGlobalLootModifier> modifiers;

    /**
     * lootTableId is ignored here, where Forge first sets it as the context's queried table id;
     * the modifier list is also read once, not on each datapack reload.
     */
    public static List<ItemStack> modifyLoot(ResourceLocation lootTableId, List<ItemStack> generatedLoot, LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(generatedLoot);
        for (IGlobalLootModifier m : modifiers()) loot = m.apply(loot, context);
        return loot;
    }

    /**
     * Read once (after the mods registered their codecs): data/forge/loot_modifiers/global_loot_modifiers.json lists
     * modifier ids (a "replace": true copy drops earlier ones); each is data/<ns>/loot_modifiers/<path>.json with its codec id in "type".
     */
    private static synchronized List<IGlobalLootModifier> modifiers() {
        if (modifiers != null) return modifiers;
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject list : ResourceManager.all("data/forge/loot_modifiers/global_loot_modifiers.json")) {
            if (list.has("replace") && list.get("replace").getAsBoolean()) ids.clear();
            for (JsonElement e : list.getAsJsonArray("entries")) ids.add(e.getAsString());
        }
        List<IGlobalLootModifier> read = new ArrayList<>();
        for (String s : ids) {
            ResourceLocation id = new ResourceLocation(s);
            JsonObject json = ResourceManager.all("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json").get(0);
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                    .getValue(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new IllegalArgumentException("Unknown loot modifier type in " + id);
            read.add(codec.parse(json));
        }
        return modifiers = read;
    }
}
