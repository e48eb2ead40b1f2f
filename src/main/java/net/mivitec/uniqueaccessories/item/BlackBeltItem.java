/*
 * Belt-slot curio that adds dodge chance through the attributeslib DODGE_CHANCE attribute and,
 * when unequipped, clears the modifiers and timer tag keyed by BlackBeltDodgeBuffs constants. The
 * tooltip reads the chance from UAClientConfigCache, while the modifier reads
 * UAConfig.COMMON.blackBeltDodgeChance. Cleanup runs before the parent's onUnequip.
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
import net.mivitec.uniqueaccessories.system.BlackBeltDodgeBuffs;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class BlackBeltItem extends UAUniqueCurioItem {
    public BlackBeltItem(Item.Properties props) { super(props.m_41487_(1)); }
    @Override protected String targetSlotId(ItemStack stack) { return "belt"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        double dodge = UAClientConfigCache.blackBeltDodgeChance;
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.black_belt.desc1",
                UAText.pct0(dodge)
        ).m_130940_(ChatFormatting.GRAY));
        // The second line is a fixed key with no arguments.
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.black_belt.desc2")
                .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Only the "belt" identifier gets the modifier; other slots get an empty map.
        if (!"belt".equals(ctx.identifier())) return ImmutableMultimap.of();
        // ADDITION adds the config value directly; with 0.1, DODGE_CHANCE rises by 0.1. The value
        // is read again on each request.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ALObjects.Attributes.DODGE_CHANCE.get(),
                        new AttributeModifier(
                                uuid, "ua.black_belt.dodge_chance",
                                UAConfig.COMMON.blackBeltDodgeChance.get(),
                                AttributeModifier.Operation.ADDITION))
                .build();
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = ctx.entity();

        // Removes the UUID_AD modifier from the f_22281_ instance only when present; the null
        // checks cover an entity without that attribute and a modifier never applied.
        AttributeInstance ad = entity.m_21051_(Attributes.f_22281_);
        if (ad != null && ad.m_22111_(BlackBeltDodgeBuffs.UUID_AD) != null) {
            ad.m_22120_(BlackBeltDodgeBuffs.UUID_AD);
        }
        // The same guarded removal for UUID_MS on the f_22279_ instance.
        AttributeInstance ms = entity.m_21051_(Attributes.f_22279_);
        if (ms != null && ms.m_22111_(BlackBeltDodgeBuffs.UUID_MS) != null) {
            ms.m_22120_(BlackBeltDodgeBuffs.UUID_MS);
        }
        // Drops the TAG_UNTIL key from the entity's persistent data so no timer value is left
        // after unequip.
        entity.getPersistentData().m_128473_(BlackBeltDodgeBuffs.TAG_UNTIL);

        // Called last, after both modifiers and the tag are gone.
        super.onUnequip(ctx, newStack, stack);
    }
}
