/*
 * Belt accessory defined only by its slot choice and tooltip; equipping and the one-copy limit
 * come from UAUniqueCurioItem.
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

public class WaistWarmerItem extends UAUniqueCurioItem {

    public WaistWarmerItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    /** Belt slot */
    @Override
    protected String targetSlotId(ItemStack stack) {
        // The base use handler inserts into this slot type, so right-clicking equips the item in a
        // belt slot.
        return "belt";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Without Screen.m_96638_() only the hint line is added; otherwise the two gray
        // description keys follow, with no config values substituted.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.waist_warmer.desc1")
                .m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.waist_warmer.desc2")
                .m_130940_(ChatFormatting.GRAY));
    }
}
