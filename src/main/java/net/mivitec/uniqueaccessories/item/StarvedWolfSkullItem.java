/*
 * Makes a charm-slot skull trade constant Weakness for hunger-driven bonuses on players. On the
 * server, curioTick reads the player's food level and adds or removes two fixed-id attribute
 * modifiers: a movement speed multiplier at food 6 or below, and flat attack damage at food 0.
 * Every 20 player ticks it also reapplies an infinite Weakness. getAttributeModifiers returns
 * nothing, so these tick-managed modifiers are the only attribute changes. onUnequip removes both
 * modifiers and the Weakness it recognises as its own.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class StarvedWolfSkullItem extends UAUniqueCurioItem {

    /**
     * Separate fixed ids let the tick and onUnequip add and remove the speed and damage modifiers
     * independently.
     */
    private static final UUID SPEED_UUID = UUID.fromString("a3e1d1b4-6f07-4b3b-9ec9-2b6bd2b10011");
    private static final UUID AD_UUID = UUID.fromString("b9df7d6a-7c0d-4f9d-8afb-9a3a2c2c0012");

    public StarvedWolfSkullItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            // All three values come from UAClientConfigCache, while the tick reads
            // UAConfig.COMMON.
            String heal = UAText.n0(UAClientConfigCache.starvedWolfSkullHeal);
            String ms = UAText.pct0(UAClientConfigCache.starvedWolfSkullMovementSpeed);
            String ad = UAText.n0(UAClientConfigCache.starvedWolfSkullAttackDamage);
            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.starved_wolf_skull.desc1", heal)
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.starved_wolf_skull.desc2", ms)
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.starved_wolf_skull.desc3", ad)
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;

        LivingEntity entity = ctx.entity();
        // Non-player entities pass this check, but nothing below applies to them.
        if (!entity.m_6084_() || entity.m_5833_()) return;

        if (entity instanceof Player player) {
            // Keep an infinite Weakness (amplifier 1) on the player, refreshed once per second
            if (!player.m_9236_().f_46443_ && player.f_19797_ % 20 == 0) {
                MobEffectInstance cur = player.m_21124_(MobEffects.f_19612_);
                // The effect is reapplied when it is missing, below amplifier 1, or not infinite
                // (-1), so a timed Weakness from elsewhere is replaced. An infinite Weakness with
                // a higher amplifier is left alone.
                if (cur == null || cur.m_19564_() < 1 || cur.m_19557_() != -1) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, -1, 1, true, false, true));
                }
            }

            // Hunger-based stat modifiers
            if (!player.m_9236_().f_46443_) {
                // For example, food 7 gives neither bonus, food 6 gives speed only, and food 0
                // gives both.
                int food = player.m_36324_().m_38702_();

                // Movement speed: food level 6 or below
                AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
                if (movementSpeed != null) {
                    AttributeModifier exist = movementSpeed.m_22111_(SPEED_UUID);
                    double msBonus = UAConfig.COMMON.starvedWolfSkullMovementSpeed.get();

                    // A config value of 0 counts as off and removes any existing modifier.
                    if (food <= 6 && msBonus != 0.0) {
                        // An existing modifier is kept as it is, so a changed config amount only
                        // applies after the modifier has been removed, for instance when food
                        // rises above 6.
                        if (exist == null) {
                            movementSpeed.m_22118_(new AttributeModifier(
                                    SPEED_UUID,
                                    "ua.starving_wolf.speed",
                                    msBonus,
                                    AttributeModifier.Operation.MULTIPLY_BASE
                            ));
                        }
                    } else {
                        if (exist != null) movementSpeed.m_22120_(SPEED_UUID);
                    }
                }

                // Attack damage: food level 0 only
                AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
                if (attackDamage != null) {
                    AttributeModifier exist = attackDamage.m_22111_(AD_UUID);
                    double adBonus = UAConfig.COMMON.starvedWolfSkullAttackDamage.get();

                    // This follows the same add-once, remove-otherwise pattern as speed, but uses
                    // ADDITION, so adBonus is added to attack damage directly: 2.0 adds 2.
                    if (food == 0 && adBonus != 0.0) {
                        if (exist == null) {
                            attackDamage.m_22118_(new AttributeModifier(
                                    AD_UUID,
                                    "ua.starving_wolf.ad",
                                    adBonus,
                                    AttributeModifier.Operation.ADDITION
                            ));
                        }
                    } else {
                        if (exist != null) attackDamage.m_22120_(AD_UUID);
                    }
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = ctx.entity();

        // remove attributes
        AttributeInstance movementSpeed = entity.m_21051_(Attributes.f_22279_);
        // Checking for the modifier first means unequipping while it is not applied leaves the
        // attribute untouched.
        if (movementSpeed != null && movementSpeed.m_22111_(SPEED_UUID) != null) {
            movementSpeed.m_22120_(SPEED_UUID);
        }
        AttributeInstance attackDamage = entity.m_21051_(Attributes.f_22281_);
        if (attackDamage != null && attackDamage.m_22111_(AD_UUID) != null) {
            attackDamage.m_22120_(AD_UUID);
        }

        // remove Weakness if it matches the one applied here (amplifier 1, infinite)
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            MobEffectInstance cur = player.m_21124_(MobEffects.f_19612_);
            // Only an infinite Weakness at amplifier 1 is removed, matching the shape the tick
            // applies. A Weakness with any other amplifier or duration stays.
            if (cur != null && cur.m_19564_() == 1 && cur.m_19557_() == -1) {
                player.m_21195_(MobEffects.f_19612_);
            }
        }
    }
}
