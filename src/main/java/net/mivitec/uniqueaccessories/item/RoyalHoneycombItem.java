/*
 * Targets the "charm" curio slot and builds a tooltip with one gray description line when
 * Screen.m_96638_() is true, or else the dark gray hold_shift hint.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RoyalHoneycombItem extends UAUniqueCurioItem {

    public RoyalHoneycombItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // An if/else takes the place of an early return; exactly one line is added either way.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.royal_honeycomb.desc1").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
