/*
 * In the charm slot this item adds two flat ADDITION modifiers, one to ARROW_DAMAGE and one to
 * ARROW_VELOCITY, with amounts from UAConfig.COMMON. When the Screen.m_96638_ check passes, the
 * tooltip shows both amounts from UAClientConfigCache as percentages via UAText.pct0. Otherwise
 * the tooltip shows the hold-shift hint.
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

public class MagickQuiverItem extends UAUniqueCurioItem {
    public MagickQuiverItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        // The tooltip reads the client cache while the modifiers read UAConfig.COMMON, so the
        // shown and applied amounts agree only when the cache holds the same values.
        double dmg = UAClientConfigCache.magickQuiverArrowDamage;
        double vel = UAClientConfigCache.magickQuiverArrowVelocity;
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.magick_quiver.desc1",
                UAText.pct0(dmg),
                UAText.pct0(vel)
                ).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Any slot other than charm gets an empty map, so the item gives no arrow bonuses there.
        if (!"charm".equals(ctx.identifier())) return ImmutableMultimap.of();
        // Both modifiers share the caller's uuid, but each sits on a different attribute. The
        // config values are read again on every call.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ALObjects.Attributes.ARROW_DAMAGE.get(),
                        new AttributeModifier(uuid, "ua.magick_quiver.arrow_damage", UAConfig.COMMON.magickQuiverArrowDamage.get(),
                                AttributeModifier.Operation.ADDITION))
                .put(ALObjects.Attributes.ARROW_VELOCITY.get(),
                        new AttributeModifier(uuid, "ua.magick_quiver.arrow_velocity", UAConfig.COMMON.magickQuiverArrowVelocity.get(),
                                AttributeModifier.Operation.ADDITION))
                .build();
    }
}
