/*
 * Implements a belt curio whose bonuses scale with the number of empty armor EquipmentSlots and
 * whether the main hand is empty. The tooltip reads UAClientConfigCache, while curioTick reads
 * UAConfig.COMMON on every call. curioTick recounts the empty slots and rewrites up to six
 * attribute modifiers through setOrClear. getAttributeModifiers contributes nothing, so these
 * ticked modifiers are the item's only attribute effect. onUnequip removes the same modifiers by
 * the same fixed UUIDs, which are the only state linking the tick and unequip paths.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;

public class ChampionshipBeltItem extends UAUniqueCurioItem {

    /**
     * Each fixed UUID lets curioTick find and replace its own earlier modifier and lets onUnequip
     * remove it. Changing a value would leave modifiers added under the old id unmatched by either
     * method.
     */
    private static final UUID ARMOR_UUID = UUID.fromString("5a0a9c0a-6ef8-426b-8d08-4f1e6a8d1111");
    private static final UUID SPEED_UUID = UUID.fromString("2c6b3b5e-2a30-4a2c-8b7c-2d02f6c52222"); // MULTIPLY_BASE
    private static final UUID KB_UUID    = UUID.fromString("7f3d9d2a-0b2a-49f8-9f5b-8a6e9b733333");
    private static final UUID DODGE_UUID = UUID.fromString("9b1e4d6c-6e9f-46b5-9f2a-1f3b9c444444");
    private static final UUID UNARMED_UUID    = UUID.fromString("0b1a0a5e-1e3f-4f4a-9b52-21a7b9b8f555");
    private static final UUID UNARMED_AS_UUID = UUID.fromString("0b1a0a6e-1e5f-4f6a-9b52-21a7b9b8f666");

    public ChampionshipBeltItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "belt"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) { tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY)); return; }

        double unarmedAD = UAClientConfigCache.championshipBeltUnarmedAttackDamage;
        double unarmedAS = UAClientConfigCache.championshipBeltUnarmedAttackSpeed;
        double perArmor  = UAClientConfigCache.championshipBeltArmor;
        double perSpeed  = UAClientConfigCache.championshipBeltMovementSpeed;
        double perDodge  = UAClientConfigCache.championshipBeltDodgeChance;
        double perKbRes  = UAClientConfigCache.championshipBeltKnockbackResistance;

        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.championship_belt.desc1",
                UAText.n0(unarmedAD), UAText.n1(unarmedAS)).m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.championship_belt.desc2",
                UAText.n0(perArmor),
                UAText.pct0(perSpeed),
                UAText.pct0(perDodge),
                UAText.pct0(perKbRes)).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slot, UUID uuid, ItemStack stack) {
        // An empty map means the Curios slot path adds nothing, so every bonus comes from
        // curioTick and can follow equipment changes tick by tick.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext slot, ItemStack stack) {
        // In any slot other than belt, nothing is applied or removed.
        if (!"belt".equals(slot.identifier())) return;
        LivingEntity e = slot.entity();
        // Returns when the level's f_46443_ flag is set, so modifiers are only edited while it is
        // clear.
        if (e.m_9236_().f_46443_) return;

        double perArmor = UAConfig.COMMON.championshipBeltArmor.get();
        double perSpeed = UAConfig.COMMON.championshipBeltMovementSpeed.get();
        double perDodge = UAConfig.COMMON.championshipBeltDodgeChance.get();
        double perKbRes = UAConfig.COMMON.championshipBeltKnockbackResistance.get();
        double unarmedAD = UAConfig.COMMON.championshipBeltUnarmedAttackDamage.get();
        double unarmedAS = UAConfig.COMMON.championshipBeltUnarmedAttackSpeed.get();

        // Only HEAD, CHEST, LEGS and FEET are counted, so empty ranges from 0 to 4.
        int empty = 0;
        if (e.m_6844_(EquipmentSlot.HEAD).m_41619_())  empty++;
        if (e.m_6844_(EquipmentSlot.CHEST).m_41619_()) empty++;
        if (e.m_6844_(EquipmentSlot.LEGS).m_41619_())  empty++;
        if (e.m_6844_(EquipmentSlot.FEET).m_41619_())  empty++;
        boolean unarmed = e.m_21205_().m_41619_();

        // Each bonus is the per-slot config value times empty. For example, with HEAD and FEET
        // empty (empty = 2), a perArmor of 1.5 gives armorAdd 3.0 and a perSpeed of 0.05 gives
        // speedMul 0.10.
        double armorAdd  = perArmor * empty;
        double speedMul  = perSpeed * empty;
        double kbAdd     = perKbRes * empty;
        double dodgeAdd  = perDodge * empty;

        setOrClear(e, Attributes.f_22284_, ARMOR_UUID, armorAdd, AttributeModifier.Operation.ADDITION, "ua.champ_belt.armor_per_empty");
        // Speed uses MULTIPLY_BASE, so speedMul acts as a fraction of the base value instead of a
        // flat amount like the other ADDITION modifiers.
        setOrClear(e, Attributes.f_22279_, SPEED_UUID, speedMul, AttributeModifier.Operation.MULTIPLY_BASE, "ua.champ_belt.ms_per_empty");
        setOrClear(e, Attributes.f_22278_, KB_UUID, kbAdd, AttributeModifier.Operation.ADDITION, "ua.champ_belt.kb_per_empty");

        // The dodge attribute is looked up by id in the Forge attribute registry on each tick.
        // When it is not registered, the dodge modifier is simply skipped.
        Attribute dodgeAttr = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("attributeslib", "dodge_chance"));
        if (dodgeAttr != null) {
            setOrClear(e, dodgeAttr, DODGE_UUID, dodgeAdd, AttributeModifier.Operation.ADDITION, "ua.champ_belt.dodge_per_empty");
        }

        // When unarmed is false, 0.0 is passed, so setOrClear removes the unarmed modifiers
        // instead of adding a zero-valued one.
        setOrClear(e, Attributes.f_22281_, UNARMED_UUID,
                unarmed ? unarmedAD : 0.0, AttributeModifier.Operation.ADDITION, "ua.champ_belt.unarmed_ad");
        setOrClear(e, Attributes.f_22283_, UNARMED_AS_UUID,
                unarmed ? unarmedAS : 0.0, AttributeModifier.Operation.ADDITION, "ua.champ_belt.unarmed_as");
    }

    @Override
    public void onUnequip(SlotContext slot, ItemStack newStack, ItemStack stack) {
        // Removes all six modifiers curioTick can add, using the same UUIDs, whichever slot the
        // stack left. The dodge one is removed only if its attribute is registered.
        LivingEntity e = slot.entity();
        clear(e, Attributes.f_22284_, ARMOR_UUID);
        clear(e, Attributes.f_22279_, SPEED_UUID);
        clear(e, Attributes.f_22278_, KB_UUID);
        clear(e, Attributes.f_22281_, UNARMED_UUID);
        clear(e, Attributes.f_22283_, UNARMED_AS_UUID);

        Attribute dodge = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("attributeslib", "dodge_chance"));
        if (dodge != null) clear(e, dodge, DODGE_UUID);
    }

    /**
     * Replaces instead of stacking: any modifier already under id is removed first, then a new one
     * is added unless val is exactly 0.0. Each call therefore leaves at most one modifier per
     * UUID. An entity lacking the attribute instance is left untouched.
     */
    private static void setOrClear(LivingEntity e, Attribute attr, UUID id, double val, AttributeModifier.Operation op, String name) {
        AttributeInstance inst = e.m_21051_(attr); if (inst == null) return;
        if (inst.m_22111_(id) != null) inst.m_22120_(id);
        if (val == 0.0) return; inst.m_22118_(new AttributeModifier(id, name, val, op));
    }

    /**
     * Performs the same removal as setOrClear without adding anything, and does nothing when the
     * instance or modifier is absent.
     */
    private static void clear(LivingEntity e, Attribute attr, UUID id) {
        AttributeInstance inst = e.m_21051_(attr); if (inst == null) return;
        if (inst.m_22111_(id) != null) inst.m_22120_(id);
    }
}
