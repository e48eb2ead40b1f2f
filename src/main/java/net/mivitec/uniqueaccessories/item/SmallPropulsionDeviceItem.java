/*
 * Gives a single-stack charm a tooltip behind a shift hint. The tooltip shows, as a percentage,
 * how far the multiplier from UAClientConfigCache exceeds 1.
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

public class SmallPropulsionDeviceItem extends UAUniqueCurioItem {

    public SmallPropulsionDeviceItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        double mult = UAClientConfigCache.smallPropulsionMultiplier;

        // Only the part above the base multiplier is shown
        double plus = Math.max(0.0D, mult - 1.0D);

        tooltip.add(Component.m_237110_(
                "tooltip.uniqueaccessories.small_propulsion.desc1",
                UAText.pct0(plus)
        ).m_130940_(ChatFormatting.GRAY));
    }
}
