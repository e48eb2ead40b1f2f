/*
 * A charm-slot curio that manages its own attribute modifiers every tick rather than returning
 * them from getAttributeModifiers. Each tick, curioTick strips all ten emblem modifiers by their
 * fixed UUIDs. It then re-adds the always-on armor, attack and arrow bonuses, a low-health set
 * when hp is at most about 10, and a one-health set that also removes harmful effects when hp is
 * at most about 1. onUnequip removes the same ten UUIDs. Applied values come from UAConfig.COMMON;
 * the tooltip shows values from UAClientConfigCache.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class HeroEmblemItem extends UAUniqueCurioItem {

    /**
     * Each constant keys one modifier. rm and add find modifiers only by id, so ids used on the
     * same attribute must differ, or one bonus would delete another.
     */
    private static final UUID ARM_N_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111100");
    private static final UUID ATK_N_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111101");
    private static final UUID ATK_L_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111102");
    private static final UUID ATK_1_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111103");
    private static final UUID ARW_N_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111201");
    private static final UUID ARW_L_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111202");
    private static final UUID ARW_1_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111203");
    private static final UUID SPD_L_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111301");
    private static final UUID DODGE_1_UUID = UUID.fromString("11111111-11ba-1111-1111-111111111401");
    private static final UUID CRT_1_UUID = UUID.fromString("11111111-ba11-1111-1111-111111111402");

    /**
     * These attribute objects are resolved once, when the class initialises, rather than on every
     * tick.
     */
    private static final Attribute ARROW_DAMAGE   = ALObjects.Attributes.ARROW_DAMAGE.get();
    private static final Attribute DODGE_CHANCE   = ALObjects.Attributes.DODGE_CHANCE.get();
    private static final Attribute CRIT_CHANCE    = ALObjects.Attributes.CRIT_CHANCE.get();

    public HeroEmblemItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        // The tooltip reads the client cache, not UAConfig.COMMON. Flat attack values are
        // formatted with UAText.n0; the arrow, speed, dodge and crit values use UAText.pct0.
        double nAtk = UAClientConfigCache.heroEmblemAttackDamage;
        double nArr = UAClientConfigCache.heroEmblemArrowDamage;
        double lAtk = UAClientConfigCache.heroEmblemLowHpAttackDamage;
        double lArr = UAClientConfigCache.heroEmblemLowHpArrowDamage;
        double lSpd = UAClientConfigCache.heroEmblemLowHpMovementSpeed;
        double oAtk = UAClientConfigCache.heroEmblem1HpAttackDamage;
        double oArr = UAClientConfigCache.heroEmblem1HpArrowDamage;
        double oDodge = UAClientConfigCache.heroEmblem1HpDodgeChance;
        double oCrt = UAClientConfigCache.heroEmblem1HpCriticalChance;

        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.hero_emblem.desc1", UAText.n0(nAtk), UAText.pct0(nArr)).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.hero_emblem.desc2", UAText.n0(lAtk), UAText.pct0(lArr), UAText.pct0(lSpd)).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.hero_emblem.desc3", UAText.n0(oAtk), UAText.pct0(oArr), UAText.pct0(oDodge), UAText.pct0(oCrt)).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Always empty, so every emblem bonus comes from curioTick and is removed by onUnequip.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        // Other slots are ignored. The f_46443_ check below also stops the body whenever that flag
        // is set, so modifiers change only where it is clear.
        if (!"charm".equals(ctx.identifier())) return;
        LivingEntity entity = ctx.entity();
        if (entity.m_9236_().f_46443_) return;

        AttributeInstance arm = entity.m_21051_(Attributes.f_22284_);
        AttributeInstance atk = entity.m_21051_(Attributes.f_22281_);
        AttributeInstance spd = entity.m_21051_(Attributes.f_22279_);
        AttributeInstance arr = entity.m_21051_(ARROW_DAMAGE);
        AttributeInstance dodge = entity.m_21051_(DODGE_CHANCE);
        AttributeInstance crt = entity.m_21051_(CRIT_CHANCE);
        // If any of the six attributes is missing on this entity, nothing is touched, not even
        // removal, so the entity keeps whatever emblem modifiers it already had.
        if (arm == null || atk == null || spd == null || arr == null || dodge == null || crt == null) return;

        double nAtk = UAConfig.COMMON.heroEmblemAttackDamage.get();
        double nArr = UAConfig.COMMON.heroEmblemArrowDamage.get();
        double lAtk = UAConfig.COMMON.heroEmblemLowHpAttackDamage.get();
        double lArr = UAConfig.COMMON.heroEmblemLowHpArrowDamage.get();
        double lSpd = UAConfig.COMMON.heroEmblemLowHpMovementSpeed.get();
        double oAtk = UAConfig.COMMON.heroEmblem1HpAttackDamage.get();
        double oArr = UAConfig.COMMON.heroEmblem1HpArrowDamage.get();
        double oDodge = UAConfig.COMMON.heroEmblem1HpDodgeChance.get();
        double oCrt = UAConfig.COMMON.heroEmblem1HpCriticalChance.get();

        // Both thresholds allow a 0.0001 tolerance on the float hp. At hp 8.0, lowHP is true and
        // hp1 is false. At hp 1.0 both are true, so the low and one-health sets stack. At hp 10.5
        // neither holds and only the always-on set applies.
        final float hp = entity.m_21223_();
        final boolean hp1 = hp <= 1.0001f;
        final boolean lowHP = hp <= 10.0001f;

        // Clearing every id first makes each tick start from no emblem modifiers. A conditional
        // set that no longer applies, for example after hp rises above 10, is therefore gone
        // without any separate removal logic.
        rm(arm, ARM_N_UUID);
        rm(atk, ATK_N_UUID);
        rm(atk, ATK_L_UUID);
        rm(atk, ATK_1_UUID);
        rm(arr, ARW_N_UUID);
        rm(arr, ARW_L_UUID);
        rm(arr, ARW_1_UUID);
        rm(spd, SPD_L_UUID);
        rm(dodge, DODGE_1_UUID);
        rm(crt, CRT_1_UUID);

        // Always-on buffs
        add(arm, ARM_N_UUID, "ua.hero_emblem.arm.normal", 4.0, AttributeModifier.Operation.ADDITION);
        // Armor uses the fixed 4.0 above rather than a config value. Attack and arrow bonuses come
        // from config, and add skips any whose value is exactly 0.0.
        add(atk, ATK_N_UUID, "ua.hero_emblem.atk.normal", nAtk, AttributeModifier.Operation.ADDITION);
        add(arr, ARW_N_UUID, "ua.hero_emblem.arrow.normal", nArr, AttributeModifier.Operation.ADDITION);

        // Low-health set
        if (lowHP) {
            add(atk, ATK_L_UUID, "ua.hero_emblem.atk.low", lAtk, AttributeModifier.Operation.ADDITION);
            // MULTIPLY_BASE scales the base value: an lSpd of 0.2 adds 20% of base speed. The
            // other bonuses in this set are flat additions.
            add(spd, SPD_L_UUID, "ua.hero_emblem.spd.low", lSpd, AttributeModifier.Operation.MULTIPLY_BASE);
            add(arr, ARW_L_UUID, "ua.hero_emblem.arrow.low", lArr, AttributeModifier.Operation.ADDITION);
        }

        // 1-health set + cleanse harmful
        if (hp1) {
            add(atk, ATK_1_UUID, "ua.hero_emblem.atk.hp1", oAtk, AttributeModifier.Operation.ADDITION);
            add(arr, ARW_1_UUID, "ua.hero_emblem.arrow.hp1", oArr, AttributeModifier.Operation.ADDITION);
            add(dodge, DODGE_1_UUID, "ua.hero_emblem.dodge.hp1",  oDodge, AttributeModifier.Operation.ADDITION);
            add(crt, CRT_1_UUID, "ua.hero_emblem.crit.hp1",   oCrt, AttributeModifier.Operation.ADDITION);
            // The loop iterates a copy of the effect collection, so m_21195_ can remove entries
            // without changing the collection being walked. Only effects whose category is HARMFUL
            // are removed, and the cleanse repeats on every tick while hp1 holds.
            for (MobEffectInstance effect : new ArrayList<>(entity.m_21220_())) {
                if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                    entity.m_21195_(effect.m_19544_());
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        LivingEntity entity = ctx.entity();
        // Unlike curioTick, this also guards against a null entity. Each attribute is cleaned
        // independently, so a missing one does not block removal from the others.
        if (entity == null || entity.m_9236_().f_46443_) return;

        AttributeInstance arm = entity.m_21051_(Attributes.f_22284_);
        AttributeInstance atk = entity.m_21051_(Attributes.f_22281_);
        AttributeInstance spd = entity.m_21051_(Attributes.f_22279_);
        AttributeInstance arr = entity.m_21051_(ARROW_DAMAGE);
        AttributeInstance dodge = entity.m_21051_(DODGE_CHANCE);
        AttributeInstance crt = entity.m_21051_(CRIT_CHANCE);

        if (arm != null) rm(arm, ARM_N_UUID);
        if (atk != null) { rm(atk, ATK_N_UUID); rm(atk, ATK_L_UUID); rm(atk, ATK_1_UUID); }
        if (spd != null) rm(spd, SPD_L_UUID);
        if (arr != null) { rm(arr, ARW_N_UUID); rm(arr, ARW_L_UUID); rm(arr, ARW_1_UUID); }
        if (dodge != null) rm(dodge, DODGE_1_UUID);
        if (crt != null) rm(crt, CRT_1_UUID);

        // super.onUnequip is reached only after both checks above pass; for another slot, or when
        // the flag is set, the method returns without calling it.
        super.onUnequip(ctx, newStack, stack);
    }

    private static void add(AttributeInstance instance, UUID id, String name, double value, AttributeModifier.Operation operation) {
        // Any existing modifier with this id is removed first, so re-adding never duplicates it. A
        // value of exactly 0.0 leaves no modifier under that id, which means a config of 0 turns
        // that bonus off.
        if (instance.m_22111_(id) != null) instance.m_22120_(id);
        if (value != 0.0) instance.m_22118_(new AttributeModifier(id, name, value, operation));
    }

    private static void rm(AttributeInstance instance, UUID id) {
        // Removes only when a modifier with this id exists, so calling it for a bonus that was
        // never added does nothing.
        if (instance.m_22111_(id) != null) instance.m_22120_(id);
    }
}
