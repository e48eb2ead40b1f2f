/*
 * Charm-slot unique curio with a tooltip that shows radius and damage values from the client
 * config cache, and that adds no attribute modifiers in any slot. The values appear only when
 * Screen.m_96638_() is true; otherwise the tooltip is just the hold_shift hint.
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

public class AmplifierStoneItem extends UAUniqueCurioItem {
    public AmplifierStoneItem(Item.Properties props) { super(props.m_41487_(1)); }
    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        // Both numbers come from UAClientConfigCache, not UAConfig.COMMON; the radius is formatted
        // with UAText.n1 and the damage with UAText.n0.
        double radius = UAClientConfigCache.amplifierStoneRadius;
        double dmg = UAClientConfigCache.amplifierStoneDamage;
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.amplifier_stone.desc1",
                UAText.n1(radius),
                UAText.n0(dmg)
        ).m_130940_(ChatFormatting.GRAY));
    }

    // ===== 속성 보정 없음 (Empty Multimap 반환) =====
    @Override
    public Multimap<Attribute, AttributeModifier>
    getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // The same empty immutable map for every slot, uuid and stack, so equipping it changes no
        // attribute.
        return ImmutableMultimap.of();
    }
}
