// Stand-in for Forge's IGlobalLootModifier: changes the loot a table generated.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.stream.StreamSupport;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

/**
 * A missing "conditions" array reads as no conditions here, where Forge's codec reports an error.
 */
public interface IGlobalLootModifier {
    /** Reads a modifier file's "conditions" array (null: none). */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> json == null ? new LootItemCondition[0]
            : StreamSupport.stream(json.getAsJsonArray().spliterator(), false)
                    .map(c -> LootItemConditionType.read(c.getAsJsonObject())).toArray(LootItemCondition[]::new);

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
    Codec<? extends IGlobalLootModifier> codec();
}
