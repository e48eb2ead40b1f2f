// Stand-in for Forge's ItemHandlerHelper: gives a player an item, dropping what does not fit.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** preferredSlot is only a hint to Forge's inventory walk; here the inventory's own add picks the slots. */
    public static void giveItemToPlayer(Player player, ItemStack stack, int preferredSlot) {
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
    }
}
