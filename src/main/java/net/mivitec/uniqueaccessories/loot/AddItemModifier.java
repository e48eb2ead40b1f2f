/*
 * Defines the uniqueaccessories:add_item loot modifier. Its codec builds an instance from JSON
 * holding conditions and an item id. When Forge applies it and every condition passes, doApply
 * appends one stack of that item to the loot list.
 */
package net.mivitec.uniqueaccessories.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Global loot modifier {@code uniqueaccessories:add_item}: adds one stack of its item to the
 * generated loot when its conditions pass.
 */
public class AddItemModifier extends LootModifier {
    /**
     * codecStart reads the conditions array, and "item" is decoded through the item registry's
     * codec, so it must name a registered item; apply hands both to the constructor in that order.
     */
    public static final Codec<AddItemModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, AddItemModifier::new));

    private final Item item;

    public AddItemModifier(LootItemCondition[] conditions, Item item) {
        super(conditions);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // One stack of count 1 per application; the list passed in is changed in place and
        // returned, so loot already generated stays in it.
        generatedLoot.add(new ItemStack(item));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // The same CODEC instance that UALootModifiers registers under add_item.
        return CODEC;
    }
}
