/*
 * Targets the "feet" curio slot and builds a tooltip whose third line shows
 * UAClientConfigCache.rocketShoesMaxTicks converted to seconds. The class defines no tick or
 * attribute logic of its own.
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

public class RocketShoesItem extends UAUniqueCurioItem {

    public RocketShoesItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "feet";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        int ticks = UAClientConfigCache.rocketShoesMaxTicks;
        // Divides by 20 ticks per second: 60 ticks gives 3.0, and 25 gives 1.25, which is then
        // passed to UAText.n1.
        double seconds = ticks / 20.0D;
        // The conversion above runs even when only the hold_shift hint ends up being shown.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.rocket_shoes.desc1").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.rocket_shoes.desc2").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237110_("tooltip.uniqueaccessories.rocket_shoes.desc3", UAText.n1(seconds))
                .m_130940_(ChatFormatting.GRAY));
    }
}
