// Stand-in for Minecraft's Items: the vanilla items the code and the host use, registered in ForgeRegistries.ITEMS when this class loads.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    public static final Item f_42521_ = reg("egg", new EggItem(new Item.Properties().m_41487_(16)));
    public static final Item f_42587_ = reg("gold_nugget", new Item(new Item.Properties()));
    public static final Item f_42452_ = reg("snowball", new SnowballItem(new Item.Properties().m_41487_(16)));
    public static final Item f_42410_ = reg("apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4, 0.3F))));
    public static final Item f_42574_ = reg("shears", new ShearsItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42523_ = reg("fishing_rod", new FishingRodItem(new Item.Properties().m_41487_(1)));
    public static final Item f_220224_ = reg("goat_horn", new InstrumentItem(new Item.Properties().m_41487_(1)));
    /** Spyglass: using it scopes (uses the item) for up to 1200 ticks. */
    public static final Item f_151059_ = reg("spyglass", new Item(new Item.Properties().m_41487_(1)) {
        // An anonymous Item rather than SpyglassItem, so checks for that class never match, and
        // unlike vanilla no sound plays.
        @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }
        @Override public int m_8105_(ItemStack stack) { return 1200; }
    });

    private static Item reg(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
