/*
 * Defines a single-stack charm whose code here does two things. It shows a heal value from
 * UAClientConfigCache in its tooltip once shift is held, and it reports no slot attribute
 * modifiers. It has no tick or unequip handling of its own.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class SoulGemItem extends UAUniqueCurioItem {

    public SoulGemItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {

        if (Screen.m_96638_()) {
            // The heal amount is read from the client cache and formatted by UAText.n0 before it
            // fills the translation argument. In this class it is only displayed.
            double heal = UAClientConfigCache.soulGemHeal;

            tooltip.add(Component.m_237110_(
                    "tooltip.uniqueaccessories.soul_gem.desc1",
                    UAText.n0(heal)
            ).m_130940_(ChatFormatting.GRAY));

        } else {
            tooltip.add(Component.m_237115_(
                    "tooltip.uniqueaccessories.hold_shift"
            ).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }


    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // An empty map means equipping the gem adds no attribute modifiers through the curio slot.
        return ImmutableMultimap.of();
    }
}
