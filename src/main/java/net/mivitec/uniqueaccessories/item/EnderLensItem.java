/*
 * Defines an epic-rarity charm curio whose only behaviour here is its tooltip. Behind the shift
 * check, the tooltip shows two fixed description lines.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EnderLensItem extends UAUniqueCurioItem {

    public EnderLensItem(Item.Properties props) {
        super(props.m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // When Screen.m_96638_() is false, only the dark gray hint is added. Otherwise desc1 and
        // desc2 are added without arguments, so neither depends on any config value.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.ender_lens.desc1").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.ender_lens.desc2").m_130940_(ChatFormatting.GRAY));
    }
}
