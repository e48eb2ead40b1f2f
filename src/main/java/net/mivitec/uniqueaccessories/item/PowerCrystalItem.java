/*
 * Gives a flat 0.30 bonus to the ALObjects DRAW_SPEED attribute while the item is in a "charm"
 * curio slot. It does this through the Curios getAttributeModifiers hook rather than a tick
 * handler. The tooltip shows one description line when Screen.m_96638_() is true, otherwise the
 * hold_shift hint.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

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

public class PowerCrystalItem extends UAUniqueCurioItem {

    public PowerCrystalItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.power_crystal.desc1").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Other slots get an empty map, so the bonus applies only in "charm".
        if (!"charm".equals(ctx.identifier())) return ImmutableMultimap.of();

        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(
                        ALObjects.Attributes.DRAW_SPEED.get(),
                        new AttributeModifier(uuid, "ua.power_crystal.draw_speed", 0.30, AttributeModifier.Operation.ADDITION)
                )
                .build();
    }
}
