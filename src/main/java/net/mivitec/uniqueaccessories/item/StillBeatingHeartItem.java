/*
 * A single-stack charm that, while in the "charm" slot, hands Curios one fixed ADDITION modifier
 * of 2.0 on attribute f_22281_. Its tooltip shows two description lines only while Screen.m_96638_
 * is true, and otherwise shows a single hold-shift hint.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class StillBeatingHeartItem extends UAUniqueCurioItem {

    /**
     * A constant UUID gives the modifier the same identity on every call, so repeated returns
     * describe one modifier instead of piling up new ones.
     */
    private static final UUID ATTACK_UUID = UUID.fromString("4a6c5b62-0c9e-4c2e-9a2f-0be4f0a10001");

    public StillBeatingHeartItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // Any slot identifier other than "charm" gets an empty map, so the bonus exists only in
        // that slot even if the item is placed elsewhere.
        if (!"charm".equals(slotContext.identifier())) return ImmutableMultimap.of();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(Attributes.f_22281_, new AttributeModifier(
                        ATTACK_UUID, "ua.still_beating_heart.ad", 2.0D, AttributeModifier.Operation.ADDITION
                ))
                .build();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // The early return means only the hint line is added while the check fails, and the
        // description lines never appear alongside it.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.still_beating_heart.desc1").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.still_beating_heart.desc2").m_130940_(ChatFormatting.GRAY));
    }
}
