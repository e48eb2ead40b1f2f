/*
 * Defines a charm curio whose only behaviour here is a one-line tooltip shown behind the shift
 * check.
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

public class ExplosiveShoesItem extends UAUniqueCurioItem {

    public ExplosiveShoesItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // Unlike the other items, the hint line here is GRAY instead of DARK_GRAY, and the single
        // description line is AQUA with no arguments.
        if (!Screen.m_96638_()) { tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.GRAY)); return; }
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.explosive_shoes.desc1").m_130940_(ChatFormatting.AQUA));
    }
}
