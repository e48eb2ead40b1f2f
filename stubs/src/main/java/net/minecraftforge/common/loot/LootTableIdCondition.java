// Stand-in for Forge's LootTableIdCondition: the loot condition forge:loot_table_id, passing for the rolled table of that id.
package net.minecraftforge.common.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public class LootTableIdCondition implements LootItemCondition {
    public static final LootItemConditionType LOOT_TABLE_ID = new LootItemConditionType(new Serializer<LootTableIdCondition>() {
        public void m_6170_(JsonObject json, LootTableIdCondition c, JsonSerializationContext ctx) { json.addProperty("loot_table_id", c.targetLootTableId.toString()); }
        public LootTableIdCondition m_7561_(JsonObject json, JsonDeserializationContext ctx) { return new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString())); }
    });

    private final ResourceLocation targetLootTableId;

    /**
     * Instances come only from the JSON reader here; Forge also offers a public
     * builder(ResourceLocation).
     */
    private LootTableIdCondition(ResourceLocation id) { targetLootTableId = id; }

    @Override public LootItemConditionType m_7940_() { return LOOT_TABLE_ID; }
    @Override public boolean test(LootContext ctx) { return targetLootTableId.equals(ctx.getQueriedLootTableId()); }
}
