// Stand-in for Curios' IDynamicStackHandler: the stacks of one slot type; inserting checks the slot's item tag and canEquip.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    /** Returns what was not inserted (the stack itself when refused). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
    ItemStack extractItem(int slot, int amount, boolean simulate);
}
