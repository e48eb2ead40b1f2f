/*
 * Feet-slot unique curio whose code here is only its tooltip: a dark-gray hold_shift hint unless
 * Screen.m_96638_() is true, then one fixed gray description line with no config values or
 * arguments.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BladeShoesItem extends UAUniqueCurioItem {

    public BladeShoesItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) { return "feet"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The early return keeps the description hidden until the check passes.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.blade_shoes.desc1")
                .m_130940_(ChatFormatting.GRAY));
    }
}
