// Stand-in for Minecraft's LootTable: rolls its JSON pools (rolls, bonus_rolls, conditions, weighted item/empty entries, set_count) with the level's random, then Forge's loot modifiers.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private final ResourceLocation id;
    private final JsonObject json;

    LootTable(ResourceLocation id, JsonObject json) { this.id = id; this.json = json; }

    public List<ItemStack> m_287195_(LootParams params) {
        LootContext ctx = new LootContext(params, id);
        RandomSource r = ctx.m_230907_();
        List<ItemStack> out = new ArrayList<>();
        for (JsonElement pe : array(json, "pools")) {
            JsonObject pool = pe.getAsJsonObject();
            if (!passes(pool, ctx)) continue;
            // bonus_rolls is floored before it is multiplied by luck, while Minecraft floors the
            // product: bonus 0.5 at luck 2 gives one extra roll there and none here.
            int rolls = number(pool.get("rolls"), r) + (int) Math.floor(number(pool.get("bonus_rolls"), r) * ctx.m_78945_());
            for (int i = 0; i < rolls; i++) {
                List<JsonObject> entries = new ArrayList<>();
                List<Integer> weights = new ArrayList<>();
                int total = 0;
                for (JsonElement ee : array(pool, "entries")) {
                    JsonObject e = ee.getAsJsonObject();
                    int w = Math.max((int) Math.floor((e.has("weight") ? e.get("weight").getAsInt() : 1)
                            + (e.has("quality") ? e.get("quality").getAsInt() : 0) * ctx.m_78945_()), 0);
                    if (w == 0 || !passes(e, ctx)) continue;
                    entries.add(e); weights.add(w); total += w;
                }
                if (total == 0) continue;
                int pick = r.m_188503_(total), k = 0;
                while (pick >= weights.get(k)) pick -= weights.get(k++);
                JsonObject e = entries.get(k);
                // Only item entries yield a stack, while Minecraft also expands tag, nested table
                // and group entries.
                if (!e.get("type").getAsString().endsWith("item")) continue;
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.get("name").getAsString()));
                int count = 1;
                // Only set_count is applied, without its conditions or add flag, while Minecraft
                // runs every function, including those on pools and tables.
                for (JsonElement f : array(e, "functions"))
                    if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) count = number(f.getAsJsonObject().get("count"), r);
                if (item != null && count > 0) out.add(new ItemStack(item, count));
            }
        }
        return ForgeHooks.modifyLoot(id, out, ctx);
    }

    private static JsonArray array(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }

    private static boolean passes(JsonObject o, LootContext ctx) {
        for (JsonElement c : array(o, "conditions")) if (!LootItemConditionType.read(c.getAsJsonObject()).test(ctx)) return false;
        return true;
    }

    /** A constant, or a uniform {min, max} range (whole numbers, both ends included). */
    private static int number(JsonElement n, RandomSource r) {
        if (n == null) return 0;
        if (n.isJsonPrimitive()) return (int) Math.floor(n.getAsFloat());
        JsonObject o = n.getAsJsonObject();
        int min = (int) Math.floor(o.get("min").getAsFloat()), max = (int) Math.floor(o.get("max").getAsFloat());
        return max <= min ? min : min + r.m_188503_(max - min + 1);
    }
}
