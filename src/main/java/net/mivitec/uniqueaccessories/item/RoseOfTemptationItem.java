/*
 * Places the item in the "charm" curio slot and gives it a tooltip of two gray description lines.
 * While Screen.m_96638_() is false, only the dark gray hold_shift hint is shown instead. No
 * attribute or tick logic is defined here.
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

public class RoseOfTemptationItem extends UAUniqueCurioItem {

    public RoseOfTemptationItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // The early return keeps the two description lines out of the tooltip until
        // Screen.m_96638_() is true.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.rose_of_temptation.desc1").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.rose_of_temptation.desc2").m_130940_(ChatFormatting.GRAY));
    }
}
