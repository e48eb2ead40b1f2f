/*
 * A charm-slot curio whose getAttributeModifiers always returns an empty map. Its behavior here is
 * the tooltip: one gray description line when the Screen.m_96638_ check passes, or the dark-gray
 * hold-shift hint otherwise.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class LargePaddleItem extends UAUniqueCurioItem {
    public LargePaddleItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Returns an empty map whatever slot or uuid is passed, so equipping the item changes no
        // attributes through this method.
        return ImmutableMultimap.of();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            // Returning here keeps the description out until the check passes, so the hint and the
            // description never appear together.
            return;
        }
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.large_paddle.desc1").m_130940_(ChatFormatting.GRAY));
    }
}
