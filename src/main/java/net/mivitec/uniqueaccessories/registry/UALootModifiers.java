/*
 * Registers the add_item loot modifier codec, so JSON modifiers of type uniqueaccessories:add_item
 * decode through AddItemModifier.CODEC.
 */
package net.mivitec.uniqueaccessories.registry;

import com.mojang.serialization.Codec;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.loot.AddItemModifier;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UALootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, UniqueAccessories.MOD_ID);

    /**
     * The supplier returns the static CODEC, the same instance AddItemModifier.codec() returns,
     * which the loading test compares by identity.
     */
    public static final RegistryObject<Codec<AddItemModifier>> ADD_ITEM = GLM.register("add_item", () -> AddItemModifier.CODEC);
}
