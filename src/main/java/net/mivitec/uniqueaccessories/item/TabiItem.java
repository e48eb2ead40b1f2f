/*
 * Feet accessory that adds a configured movement speed bonus to a Player wearer only while they
 * are walking. curioTick adds or removes one modifier with the fixed SPEED_UUID on the
 * Attributes.f_22279_ instance each tick when level.f_46443_ is false, instead of a static
 * modifier. onUnequip strips that modifier so it cannot outlive the item.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class TabiItem extends UAUniqueCurioItem {

    /**
     * A fixed id lets each tick find a modifier already present and lets onUnequip remove it
     * without holding a reference.
     */
    private static final UUID SPEED_UUID = UUID.fromString("c0a0c6a0-5a4b-40a5-9d26-6e9f1c8300ab");

    public TabiItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "feet";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            // The tooltip figure comes from the client cache, not UAConfig.COMMON, and is
            // formatted by UAText.pct0 before being passed as the argument of desc1.
            String spd = UAText.pct0(UAClientConfigCache.tabiWalkSpeed);
            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.tabi.desc1", spd)
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.tabi.desc2")
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.tabi.desc3")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // Always empty: the speed bonus is toggled per tick in curioTick instead.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (!"feet".equals(slotContext.identifier()))
            return;
        LivingEntity e = slotContext.entity();
        if (!(e instanceof Player p) || !p.m_6084_() || p.m_5833_()) return;

        if (p.m_9236_().f_46443_)
            return;

        // Walking needs m_20096_ true and all five other checks false; if any check fails, the
        // wearer counts as not walking.
        boolean walking =
                p.m_20096_() &&
                !p.m_20142_() &&
                !p.m_20072_() &&
                !p.m_20077_() &&
                !p.m_21255_() &&
                !p.m_20159_();

        AttributeInstance attr = p.m_21051_(Attributes.f_22279_);
        if (attr == null)
            return;

        double amount = UAConfig.COMMON.tabiWalkSpeed.get();
        AttributeModifier exist = attr.m_22111_(SPEED_UUID);

        // A configured amount of 0.0 takes the removal branch, so a zero setting also clears an
        // earlier modifier; the null check stops a second add.
        if (walking && amount != 0.0) {
            if (exist == null) {
                // MULTIPLY_BASE scales the attribute's base value, so an amount of 0.2 adds 20% of
                // base.
                attr.m_22118_(new AttributeModifier(SPEED_UUID, "ua.tabi.walk_speed", amount, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        } else {
            if (exist != null) {
                attr.m_22120_(SPEED_UUID);
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Runs without curioTick's slot, entity-type or level checks and removes the modifier
        // whenever it is present.
        LivingEntity e = slotContext.entity();
        AttributeInstance attr = e.m_21051_(Attributes.f_22279_);
        if (attr != null && attr.m_22111_(SPEED_UUID) != null)
            attr.m_22120_(SPEED_UUID);
    }
}
