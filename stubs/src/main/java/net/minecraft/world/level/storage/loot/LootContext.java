// Stand-in for Minecraft's LootContext: one roll of a table: its params, the level's random and (Forge) the table id.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final ResourceLocation table;

    /** Host: a context for rolling the given table. */
    public LootContext(LootParams params, ResourceLocation table) { this.params = params; this.table = table; }

    public RandomSource m_230907_() { return params.level.f_46441_; }
    public float m_78945_() { return params.luck; }

    public ResourceLocation getQueriedLootTableId() { return table; }
}
