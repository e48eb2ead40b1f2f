/*
 * Charm-slot unique curio that adds no attribute modifiers in any slot and shows a tooltip gated
 * on Screen.m_96638_(): the hold_shift hint when false, otherwise one fixed gray description line.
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

public class BloodyKnifeItem extends UAUniqueCurioItem {
    public BloodyKnifeItem(Item.Properties props) { super(props.m_41487_(1)); }
    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    // ===== 속성 보정 없음 (Empty Multimap 반환) =====
    @Override
    public Multimap<Attribute, AttributeModifier>
    getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // The same empty immutable map for every slot, uuid and stack, so equipping it changes no
        // attribute.
        return ImmutableMultimap.of();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // When the check fails only the dark-gray hint is added and the method returns before the
        // description.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        // A fixed key with no arguments, so the line reads no config value.
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.bloody_knife.desc1")
                .m_130940_(ChatFormatting.GRAY));
    }
}
