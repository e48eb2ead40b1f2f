/*
 * Implements a charm curio that grants crit chance and crit damage through the Curios
 * attribute-modifier path. getAttributeModifiers reads both amounts from UAConfig.COMMON each time
 * it builds its map. The tooltip shows the same settings from UAClientConfigCache as percentages.
 * Outside the charm slot, the item contributes no modifiers.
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

public class DevilsEyeballItem extends UAUniqueCurioItem {

    public DevilsEyeballItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // When Screen.m_96638_() is false, only the hint line is added.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        double critDmg = UAClientConfigCache.devilsEyeballCriticalDamage;
        double critChn = UAClientConfigCache.devilsEyeballCriticalChance;
        // Both values go through UAText.pct0. critDmg is the first argument and critChn the
        // second, so the translation for desc1 must use them in that order.
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.devils_eyeball.desc1",
                UAText.pct0(critDmg), UAText.pct0(critChn)).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slot, UUID uuid, ItemStack stack) {
        // Returning an empty map outside the charm slot means the same stack grants nothing
        // anywhere else.
        if (!"charm".equals(slot.identifier())) return ImmutableMultimap.of();
        double critChn = UAConfig.COMMON.devilsEyeballCriticalChance.get();
        double critDmg = UAConfig.COMMON.devilsEyeballCriticalDamage.get();

        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // Both modifiers reuse the uuid passed in, but they sit on different attributes, so the
        // shared id does not collide. ADDITION applies the config value unchanged, so 0.1 adds 0.1
        // to crit chance.
        b.put(ALObjects.Attributes.CRIT_CHANCE.get(), new AttributeModifier(uuid, "ua.devils_eyeball.crit_chance", critChn, AttributeModifier.Operation.ADDITION));
        b.put(ALObjects.Attributes.CRIT_DAMAGE.get(), new AttributeModifier(uuid, "ua.devils_eyeball.crit_damage", critDmg, AttributeModifier.Operation.ADDITION));
        return b.build();
    }
}
