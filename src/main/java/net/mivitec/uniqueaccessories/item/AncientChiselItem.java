/*
 * Charm-slot curio that adds mining speed through the attributeslib MINING_SPEED attribute, with a
 * tooltip gated on Screen.m_96638_(). The tooltip value comes from UAClientConfigCache, while the
 * modifier reads UAConfig.COMMON.ancientChiselMining, so the two are separate sources. Outside the
 * charm slot no modifier is given.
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

public class AncientChiselItem extends UAUniqueCurioItem {
    public AncientChiselItem(Item.Properties props) { super(props.m_41487_(1)); }
    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        double mining = UAClientConfigCache.ancientChiselMining;
        // UAText.pct0 formats the cached value as the single argument of the description key.
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.ancient_chisel.desc1",
                UAText.pct0(mining)
        ).m_130940_(ChatFormatting.GRAY));
    }

    // ===== 속성: 채광 속도 =====
    @Override
    public Multimap<Attribute, AttributeModifier>
    getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Only the slot identifier "charm" gets the modifier; any other slot returns an empty map,
        // so the bonus applies only in that slot.
        if (!"charm".equals(ctx.identifier())) {
            return ImmutableMultimap.of();
        }
        // Read from common config each time modifiers are requested, not stored on the item.
        double mining = UAConfig.COMMON.ancientChiselMining.get();
        // One ADDITION modifier under the uuid Curios passes in; with a config value of 0.5,
        // MINING_SPEED rises by 0.5.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(
                        ALObjects.Attributes.MINING_SPEED.get(),
                        new AttributeModifier(
                                uuid,
                                "ua.ancient_chisel.mining_speed",
                                mining,
                                AttributeModifier.Operation.ADDITION
                        )
                )
                .build();
    }
}
