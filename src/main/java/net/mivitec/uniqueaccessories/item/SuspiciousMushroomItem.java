/*
 * Charm accessory with no attributes or tick behaviour of its own; it only supplies a tooltip and
 * takes its equipping and one-copy rules from UAUniqueCurioItem.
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

public class SuspiciousMushroomItem extends UAUniqueCurioItem {

    public SuspiciousMushroomItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    /** Charm slot */
    @Override
    protected String targetSlotId(ItemStack stack) {
        // The base use handler inserts into this slot type, so right-clicking places the item in a
        // charm slot.
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // Unless Screen.m_96638_() is true, only the dark-gray hold_shift hint is added and the
        // three gray description keys are skipped.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.suspicious_mushroom.desc1")
                .m_130940_(ChatFormatting.GRAY));

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.suspicious_mushroom.desc2")
                .m_130940_(ChatFormatting.GRAY));

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.suspicious_mushroom.desc3")
                .m_130940_(ChatFormatting.GRAY));
    }
}
