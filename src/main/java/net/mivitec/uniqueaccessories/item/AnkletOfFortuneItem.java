/*
 * Feet-slot unique curio whose code here is only its tooltip: the hold_shift hint, or with
 * Screen.m_96638_() true one gray line showing ankletOfFortuneDebuffNegateChance from the client
 * config cache.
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

public class AnkletOfFortuneItem extends UAUniqueCurioItem {
    public AnkletOfFortuneItem(Item.Properties props) { super(props.m_41487_(1)); }
    /**
     * Returns "feet" whatever the stack is.
     */
    @Override protected String targetSlotId(ItemStack stack) { return "feet"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        // Formatted with UAText.pct0 as the description's single argument.
        double negate = UAClientConfigCache.ankletOfFortuneDebuffNegateChance;
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.anklet_of_fortune.desc1",
                UAText.pct0(negate)
        ).m_130940_(ChatFormatting.GRAY));
    }
}
