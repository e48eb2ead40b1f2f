/*
 * Gives a single-stack charm a tooltip and nothing else in this class. Without shift held it shows
 * one dark-gray hint line. With shift held it shows two gray lines, the first filled with a damage
 * value read from UAClientConfigCache.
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

public class SharpFishingHookItem extends UAUniqueCurioItem {

    public SharpFishingHookItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {

        // Shift gating
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        // Show configurable value from the client cache
        double dmg = UAClientConfigCache.sharpFishingHookDamage;

        tooltip.add(Component.m_237110_(
                "tooltip.uniqueaccessories.sharp_fishing_hook.desc1",
                UAText.n0(dmg)
        ).m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_(
                "tooltip.uniqueaccessories.sharp_fishing_hook.desc2"
        ).m_130940_(ChatFormatting.GRAY));
    }
}
