/*
 * Belt accessory that extends block reach by a configured amount while worn in the belt slot,
 * using a Curios attribute modifier rather than tick logic.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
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
import net.minecraftforge.common.ForgeMod;

import top.theillusivec4.curios.api.SlotContext;

public class ToolBeltItem extends UAUniqueCurioItem {

    public ToolBeltItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            // The shown figure comes from UAClientConfigCache and is formatted by UAText.n1, while
            // the real modifier below reads UAConfig.COMMON.
            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.tool_belt.desc1", UAText.n1(UAClientConfigCache.toolBeltBlockReach)).m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.tool_belt.desc2").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // Slots other than belt get no modifiers even if the item ends up in one.
        if (!"belt".equals(slotContext.identifier())) {
            return ImmutableMultimap.of();
        }
        double reach = UAConfig.COMMON.toolBeltBlockReach.get();
        // A reach of exactly 0.0 returns an empty map, so no zero-effect modifier is attached;
        // negative values still pass through.
        if (reach == 0.0) {
            return ImmutableMultimap.of();
        }
        // ADDITION adds the value straight onto ForgeMod.BLOCK_REACH, so a setting of 2.0 adds 2
        // to it, keyed by the caller's uuid.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(
                        uuid,
                        "ua.tool_belt.block_reach",
                        reach,
                        AttributeModifier.Operation.ADDITION
                ))
                .build();
    }
}
