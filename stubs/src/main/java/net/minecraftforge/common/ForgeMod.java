// Stand-in for Forge's ForgeMod: Forge's own attributes (ForgeRegistries.ATTRIBUTES) and loot condition forge:loot_table_id, registered when this class loads.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.common.loot.LootTableIdCondition;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    static { ForgeRegistry.of(Registries.f_256976_).register(new ResourceLocation("forge", "loot_table_id"), LootTableIdCondition.LOOT_TABLE_ID); }
    /**
     * Forge marks both of these attributes syncable so clients receive their values; these are
     * not.
     */
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = attribute("step_height_addition", new RangedAttribute("forge.step_height", 0.0D, -512.0D, 512.0D));
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", new RangedAttribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));

    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
