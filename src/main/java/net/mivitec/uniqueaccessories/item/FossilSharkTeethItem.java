/*
 * Equipping this item in the charm slot grants an additive ARMOR_PIERCE modifier sized by the
 * common config value fossilSharkToothPenetration. The tooltip shows the same setting, but it
 * reads the value from UAClientConfigCache and formats it with UAText.n0. It does so only when the
 * Screen.m_96638_ check passes; otherwise it shows only the dark-gray hold-shift hint.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.shadowsoffire.attributeslib.api.ALObjects;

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

import top.theillusivec4.curios.api.SlotContext;

public class FossilSharkTeethItem extends UAUniqueCurioItem {

    public FossilSharkTeethItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        // Must match the "charm" string tested in getAttributeModifiers, because any other slot id
        // there yields no modifier at all.
        return "charm";
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        final String amt = UAText.n0(UAClientConfigCache.fossilSharkToothPenetration);
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.fossil_shark_tooth.desc1", amt).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Any slot other than charm gets an empty map, so the item gives no penetration from
        // there.
        if (!"charm".equals(ctx.identifier())) return ImmutableMultimap.of();
        // The config is read on every call, so a changed value is used the next time modifiers are
        // requested; the caller-supplied uuid identifies the modifier.
        final double pierce = UAConfig.COMMON.fossilSharkToothPenetration.get();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ALObjects.Attributes.ARMOR_PIERCE.get(),
                        new AttributeModifier(uuid, "ua.fossil_shark_tooth.armor_pierce", pierce, AttributeModifier.Operation.ADDITION))
                .build();
    }
}
