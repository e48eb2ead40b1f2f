/*
 * A charm-slot curio whose code here only supplies a tooltip. When the Screen.m_96638_ check
 * passes it adds two gray description lines, the second filled with goldenEggDamage from
 * UAClientConfigCache and formatted by UAText.n0; otherwise it adds a dark-gray hold-shift hint.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GoldenEggCharmItem extends UAUniqueCurioItem {

    public GoldenEggCharmItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.golden_egg_charm.desc1").m_130940_(ChatFormatting.GRAY));
            // The number comes from the client-side cache, so what is shown depends on what that
            // cache holds when the tooltip is built.
            String dmg = UAText.n0(UAClientConfigCache.goldenEggDamage);
            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.golden_egg_charm.desc2", dmg).m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
