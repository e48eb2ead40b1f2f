/*
 * While worn in the "charm" curio slot and the level's m_46461_ check is false, grants six
 * configured flat ADDITION bonuses and a periodic heal. The bonuses are removed on ticks where
 * m_46461_ is true. curioTick reads UAConfig.COMMON on every tick and hands each attribute, with
 * its own fixed UUID, to applyOrRemove. onUnequip strips all six UUIDs through removeIfPresent.
 * The tooltip reads the same settings from UAClientConfigCache instead, so the numbers it shows
 * come from that cache, not from the values curioTick applies.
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

public class MoonStoneItem extends UAUniqueCurioItem {

    /**
     * One UUID per attribute; they differ only in the last digit. applyOrRemove and
     * removeIfPresent use them to find exactly the modifiers this item added.
     */
    private static final UUID UUID_AD      = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334401");
    private static final UUID UUID_AS      = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334402");
    private static final UUID UUID_ARMOR   = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334403");
    private static final UUID UUID_CRIT    = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334404");
    private static final UUID UUID_ARROWD  = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334405");
    private static final UUID UUID_MINING  = UUID.fromString("e7c8d210-2d7a-4e83-9c1a-220011334406");

    public MoonStoneItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Returns no modifiers, so Curios adds none; all six bonuses are handled in curioTick.
        return ImmutableMultimap.of();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        double ad     = UAClientConfigCache.moonStoneAttackDamage;
        double armor  = UAClientConfigCache.moonStoneArmor;
        double crit   = UAClientConfigCache.moonStoneCriticalChance;
        double arr    = UAClientConfigCache.moonStoneArrowDamage;
        double mine   = UAClientConfigCache.moonStoneMiningSpeed;
        int    as     = UAClientConfigCache.moonStoneAttackSpeed;
        int    heal   = UAClientConfigCache.moonStoneHealSec;

        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.moon_stone.desc1").m_130940_(ChatFormatting.GRAY));
        // Attack damage and attack speed go through UAText.n0 and arrow damage through
        // UAText.pct0. The int speed setting is passed to n0 as a number.
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.moon_stone.desc2", UAText.n0(ad), UAText.pct0(arr), UAText.n0(as)).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.moon_stone.desc3", UAText.n0(armor), UAText.pct0(crit), UAText.pct0(mine)).m_130940_(ChatFormatting.GRAY));
        // Negative heal settings are shown as 0, in line with curioTick, where heal <= 0 disables
        // healing.
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.moon_stone.desc4", String.valueOf(Math.max(0, heal))).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        // Only the "charm" slot counts; a stack in another slot neither adds nor removes bonuses.
        if (!"charm".equals(ctx.identifier())) return;

        LivingEntity e = ctx.entity();
        // Skips entities that fail m_6084_ or pass m_5833_, and levels with f_46443_ set. Existing
        // modifiers stay as they are in those cases.
        if (!e.m_6084_() || e.m_5833_() || e.m_9236_().f_46443_) return;

        // Bonuses are applied whenever m_46461_ is false and are removed on the first tick it
        // returns true.
        boolean isNight = !e.m_9236_().m_46461_();

        double ad     = UAConfig.COMMON.moonStoneAttackDamage.get();
        double armor  = UAConfig.COMMON.moonStoneArmor.get();
        double crit   = UAConfig.COMMON.moonStoneCriticalChance.get();
        double arr    = UAConfig.COMMON.moonStoneArrowDamage.get();
        double mine   = UAConfig.COMMON.moonStoneMiningSpeed.get();
        // The attack speed setting is an int and is widened to double when passed to
        // applyOrRemove.
        int    as     = UAConfig.COMMON.moonStoneAttackSpeed.get();
        int    heal   = UAConfig.COMMON.moonStoneHealSec.get();

        applyOrRemove(e.m_21051_(Attributes.f_22281_), UUID_AD,
                isNight, ad, AttributeModifier.Operation.ADDITION);
        applyOrRemove(e.m_21051_(Attributes.f_22283_), UUID_AS,
                isNight, as, AttributeModifier.Operation.ADDITION);
        applyOrRemove(e.m_21051_(Attributes.f_22284_), UUID_ARMOR,
                isNight, armor, AttributeModifier.Operation.ADDITION);
        applyOrRemove(e.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get()), UUID_CRIT,
                isNight, crit, AttributeModifier.Operation.ADDITION);
        applyOrRemove(e.m_21051_(ALObjects.Attributes.ARROW_DAMAGE.get()), UUID_ARROWD,
                isNight, arr, AttributeModifier.Operation.ADDITION);
        applyOrRemove(e.m_21051_(ALObjects.Attributes.MINING_SPEED.get()), UUID_MINING,
                isNight, mine, AttributeModifier.Operation.ADDITION);

        // heal is turned into a tick interval. For example, heal 3 gives 60, so each f_19797_
        // value of 60, 120, 180 and so on triggers m_5634_(1.0F).
        if (isNight && heal > 0) {
            int interval = heal * 20;
            // interval > 0 also covers heal * 20 overflowing int for very large settings. A zero
            // or negative result would otherwise reach the modulo, and a zero divisor would throw.
            if (interval > 0 && (e.f_19797_ % interval) == 0) {
                e.m_5634_(1.0F);
            }
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity e = ctx.entity();
        // Removes all six regardless of slot or the m_46461_ result; entries that are absent are
        // simply skipped.
        removeIfPresent(e.m_21051_(Attributes.f_22281_), UUID_AD);
        removeIfPresent(e.m_21051_(Attributes.f_22283_), UUID_AS);
        removeIfPresent(e.m_21051_(Attributes.f_22284_), UUID_ARMOR);
        removeIfPresent(e.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get()), UUID_CRIT);
        removeIfPresent(e.m_21051_(ALObjects.Attributes.ARROW_DAMAGE.get()), UUID_ARROWD);
        removeIfPresent(e.m_21051_(ALObjects.Attributes.MINING_SPEED.get()), UUID_MINING);
    }

    /**
     * Returns early on a null instance, as when the entity lacks one of the attributes. When apply
     * is true and amount is zero, any existing modifier is removed. With a non-zero amount, a
     * modifier is added only if none exists, so an existing one keeps its earlier amount. When
     * apply is false, the modifier is removed if present.
     */
    private static void applyOrRemove(AttributeInstance inst, UUID id, boolean apply, double amount, AttributeModifier.Operation op) {
        if (inst == null) return;

        AttributeModifier exist = inst.m_22111_(id);
        if (apply) {
            if (amount == 0.0D) {
                if (exist != null) inst.m_22120_(id);
                return;
            }
            if (exist == null) {
                inst.m_22118_(new AttributeModifier(id, "ua.moon_stone", amount, op));
            }
        } else if (exist != null) {
            inst.m_22120_(id);
        }
    }

    /**
     * Null-safe removal used by onUnequip; nothing happens if no modifier sits under the UUID.
     */
    private static void removeIfPresent(AttributeInstance inst, UUID id) {
        if (inst != null && inst.m_22111_(id) != null) inst.m_22120_(id);
    }
}
