/*
 * Targets the "charm" curio slot and sets Rarity.RARE on its properties alongside m_41487_(1). The
 * tooltip shows one gray description line, or only the hold_shift hint while Screen.m_96638_() is
 * false.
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

public class RustyGuillotineBladeItem extends UAUniqueCurioItem {

    public RustyGuillotineBladeItem(Item.Properties props) {
        // Both property calls run on the passed Properties before super receives them, so the
        // rarity is part of what UAUniqueCurioItem is built with.
        super(props.m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.rusty_guillotine_blade.desc1")
                .m_130940_(ChatFormatting.GRAY));
    }
}
