// Stand-in for Minecraft's LootItemConditionType: a loot condition kind with its serializer; conditions are read by the type id in "condition".
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraftforge.registries.ForgeRegistry;

public class LootItemConditionType {
    private final Serializer<? extends LootItemCondition> serializer;

    public LootItemConditionType(Serializer<? extends LootItemCondition> serializer) { this.serializer = serializer; }


    /** Host: reads {"condition": "<type id>", ...} through the type registered under that id. */
    public static LootItemCondition read(JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("condition").getAsString());
        LootItemConditionType type = ForgeRegistry.of(Registries.f_256976_).getValue(id);
        if (type == null) throw new IllegalArgumentException("Unknown loot condition type " + id);
        return type.serializer.m_7561_(json, null);
    }
}
