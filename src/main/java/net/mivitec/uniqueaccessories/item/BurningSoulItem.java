/*
 * Defines a charm curio whose only behaviour here is its tooltip. The tooltip is either a dark
 * gray hold_shift hint or two gray description lines. The second line carries the level cost read
 * from UAClientConfigCache.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BurningSoulItem extends UAUniqueCurioItem {

    public BurningSoulItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // When Screen.m_96638_() is false, only the hint line is added and the method returns
        // before any config value is read.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.burning_soul.desc1").m_130940_(ChatFormatting.GRAY));
        double cost = UAClientConfigCache.burningSoulLevelCost;
        // Whole-number costs go through UAText.n0 and all others through UAText.n1, so 3.0 takes
        // n0 and 2.5 takes n1. The 1e-9 tolerance sends values like 2.9999999999, which round-trip
        // just off 3, down the n0 path too.
        String costStr = (Math.abs(cost - Math.rint(cost)) < 1e-9) ? UAText.n0(cost) : UAText.n1(cost);
        tip.add(Component.m_237110_("tooltip.uniqueaccessories.burning_soul.desc2", costStr).m_130940_(ChatFormatting.GRAY));
    }
}
