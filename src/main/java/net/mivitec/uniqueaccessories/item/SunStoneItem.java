/*
 * A single-stack charm whose bonuses are switched on and off by curioTick rather than returned to
 * Curios, so getAttributeModifiers stays empty. On the server (f_46443_ false) and in the "charm"
 * slot, curioTick reads six values and a heal interval from UAConfig.COMMON. Through applyOrRemove
 * it adds each modifier while level.m_46461_ is true and removes it otherwise, and during that
 * time it also calls m_5634_(1f) on a fixed tick interval. onUnequip strips all six modifiers by
 * UUID, so none outlives the item. The tooltip reads the same settings from UAClientConfigCache
 * instead of UAConfig.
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

public class SunStoneItem extends UAUniqueCurioItem {

    /**
     * Six fixed UUIDs, one per attribute, let later ticks and onUnequip find and remove exactly
     * the modifiers this item added.
     */
    private static final UUID UUID_AD     = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334401");
    private static final UUID UUID_AS     = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334402");
    private static final UUID UUID_ARMOR  = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334403");
    private static final UUID UUID_CRIT   = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334404");
    private static final UUID UUID_ARROW_D= UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334405");
    private static final UUID UUID_MINING = UUID.fromString("6cc6a9c1-5d5e-4e1c-8f0a-001122334406");

    public SunStoneItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            // The first three values go through UAText.n0 and the next three through pct0. The
            // argument order below must match each key's placeholders: desc2 takes ad, arr, as and
            // desc3 takes ar, cc, mine.
            String ad = UAText.n0(UAClientConfigCache.sunStoneAttackDamage);
            String as = UAText.n0(UAClientConfigCache.sunStoneAttackSpeed);
            String ar = UAText.n0(UAClientConfigCache.sunStoneArmor);
            String cc = UAText.pct0(UAClientConfigCache.sunStoneCriticalChance);
            String arr= UAText.pct0(UAClientConfigCache.sunStoneArrowDamage);
            String mine = UAText.pct0(UAClientConfigCache.sunStoneMiningSpeed);
            String healSec = String.valueOf(UAClientConfigCache.sunStoneHealSec);

            tip.add(Component.m_237115_("tooltip.uniqueaccessories.sun_stone.desc1").m_130940_(ChatFormatting.GRAY));
            tip.add(Component.m_237110_("tooltip.uniqueaccessories.sun_stone.desc2", ad, arr, as).m_130940_(ChatFormatting.GRAY));
            tip.add(Component.m_237110_("tooltip.uniqueaccessories.sun_stone.desc3", ar, cc, mine).m_130940_(ChatFormatting.GRAY));
            tip.add(Component.m_237110_("tooltip.uniqueaccessories.sun_stone.desc4", healSec).m_130940_(ChatFormatting.GRAY));
        } else {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Curios receives no modifiers from here; all six are added and removed directly on the
        // entity's attribute instances.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;

        LivingEntity entity = ctx.entity();
        if (!entity.m_6084_() || entity.m_5833_()) return;

        Level level = entity.m_9236_();
        // Client-side ticks stop here, so attribute changes and healing happen only where f_46443_
        // is false.
        if (level.f_46443_) return;

        boolean isDay = level.m_46461_();

        // Values are read every tick, but a changed value does not reach a modifier that is
        // already present, because applyOrRemove only adds when none exists. The one exception is
        // a new value of 0, which removes the modifier.
        final double AD      = UAConfig.COMMON.sunStoneAttackDamage.get();
        final double AS      = UAConfig.COMMON.sunStoneAttackSpeed.get();
        final double AR      = UAConfig.COMMON.sunStoneArmor.get();
        final double CRIT    = UAConfig.COMMON.sunStoneCriticalChance.get();
        final double ARR_DMG = UAConfig.COMMON.sunStoneArrowDamage.get();
        final double MINING  = UAConfig.COMMON.sunStoneMiningSpeed.get();
        final int    HEAL_EVERY_SEC = UAConfig.COMMON.sunStoneHealSec.get();

        applyOrRemove(entity.m_21051_(Attributes.f_22281_), UUID_AD, isDay, AD, AttributeModifier.Operation.ADDITION);
        applyOrRemove(entity.m_21051_(Attributes.f_22283_), UUID_AS, isDay, AS, AttributeModifier.Operation.ADDITION);
        applyOrRemove(entity.m_21051_(Attributes.f_22284_), UUID_ARMOR, isDay, AR, AttributeModifier.Operation.ADDITION);

        applyOrRemove(entity.m_21051_(ALObjects.Attributes.CRIT_CHANCE.get()), UUID_CRIT, isDay, CRIT, AttributeModifier.Operation.ADDITION);
        applyOrRemove(entity.m_21051_(ALObjects.Attributes.ARROW_DAMAGE.get()), UUID_ARROW_D, isDay, ARR_DMG, AttributeModifier.Operation.ADDITION);
        applyOrRemove(entity.m_21051_(ALObjects.Attributes.MINING_SPEED.get()), UUID_MINING, isDay, MINING, AttributeModifier.Operation.ADDITION);

        // Healing fires when f_19797_ is a multiple of 20 × HEAL_EVERY_SEC. For example, 5 seconds
        // gives 100, so it heals at counter values 100, 200 and so on. A setting of 0 or less
        // disables it, and the tickInterval > 0 test also rejects a product that overflows int to
        // a negative value.
        if (isDay && HEAL_EVERY_SEC > 0) {
            int tickInterval = 20 * HEAL_EVERY_SEC;
            if (tickInterval > 0 && (entity.f_19797_ % tickInterval) == 0) {
                entity.m_5634_(1f);
            }
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = ctx.entity();
        removeIfPresent(entity.m_21051_(Attributes.f_22281_), UUID_AD);
        removeIfPresent(entity.m_21051_(Attributes.f_22283_), UUID_AS);
        removeIfPresent(entity.m_21051_(Attributes.f_22284_), UUID_ARMOR);

        // The three extra attributes are null-checked before lookup here; removeIfPresent itself
        // already ignores a null instance.
        Attribute critAttr = ALObjects.Attributes.CRIT_CHANCE.get();
        Attribute arrowAttr= ALObjects.Attributes.ARROW_DAMAGE.get();
        Attribute miningAttr = ALObjects.Attributes.MINING_SPEED.get();
        if (critAttr != null) removeIfPresent(entity.m_21051_(critAttr), UUID_CRIT);
        if (arrowAttr!= null) removeIfPresent(entity.m_21051_(arrowAttr), UUID_ARROW_D);
        if (miningAttr != null) removeIfPresent(entity.m_21051_(miningAttr), UUID_MINING);
    }

    /**
     * Adds a modifier named "ua.sun_stone" only when shouldHave is true, value is non-zero and no
     * modifier with this UUID exists. A zero value, or shouldHave false, removes any existing one.
     * A null instance, meaning the entity has no such attribute, is ignored.
     */
    private static void applyOrRemove(@Nullable AttributeInstance inst, UUID uuid,
                                      boolean shouldHave, double value,
                                      AttributeModifier.Operation op) {
        if (inst == null) return;
        var existing = inst.m_22111_(uuid);
        if (shouldHave) {
            if (value == 0.0) {
                if (existing != null) inst.m_22120_(uuid);
                return;
            }
            if (existing == null) {
                inst.m_22118_(new AttributeModifier(uuid, "ua.sun_stone", value, op));
            }
        } else {
            if (existing != null) inst.m_22120_(uuid);
        }
    }

    /**
     * Presence is checked first, so removal runs only for a modifier that exists; a null instance
     * does nothing.
     */
    private static void removeIfPresent(@Nullable AttributeInstance inst, UUID uuid) {
        if (inst != null && inst.m_22111_(uuid) != null) inst.m_22120_(uuid);
    }
}
