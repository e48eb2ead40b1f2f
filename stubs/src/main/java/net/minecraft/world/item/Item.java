// Stand-in for Minecraft's Item: stack size and food from its Properties; its key comes from ForgeRegistries.ITEMS.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final FoodProperties food;
    private final Holder.Reference<Item> holder = new Holder.Reference<>(() -> {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? null : ResourceKey.m_135785_(Registries.f_256913_, id);
    });

    public Item(Properties p) { maxStackSize = p.maxStackSize; food = p.food; }

    @Override public Item m_5456_() { return this; }
    public Holder.Reference<Item> m_204114_() { return holder; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public int m_41459_() { return maxStackSize; }
    public boolean m_41472_() { return food != null; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** Food starts being eaten; anything else passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Food starts being eaten even at full hunger; vanilla first checks whether the player can
        // eat and fails otherwise.
        if (food == null) return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Always 32 for food, where vanilla gives fast food 16.
     */
    public int m_8105_(ItemStack stack) { return food != null ? 32 : 0; }

    /** Eating adds the food to a player's food data and uses one item up unless the player is creative. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) return stack;
        // Only adds nutrition and saturation; vanilla eating also applies the food's effects and
        // plays sounds.
        if (entity instanceof Player p) p.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
        if (!(entity instanceof Player p && p.m_150110_().f_35937_)) stack.m_41774_(1);
        return stack;
    }

    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;
        FoodProperties food;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Properties m_41489_(FoodProperties f) { food = f; return this; }
    }
}
