/*
 * While the "charm" curio slot holds the item, adds a 2.0 MULTIPLY_BASE modifier to the wearer's
 * Attributes.f_22279_ attribute whenever m_6047_ is true, and removes it once that turns false.
 * curioTick and onUnequip share SPEED_UUID, so the modifier one adds is the one the other removes.
 * getAttributeModifiers returns nothing. The tooltip adds three description lines only when
 * Screen.m_96638_() is true.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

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

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class NinjutsuManualItem extends UAUniqueCurioItem {

    /**
     * The only key curioTick and onUnequip use to locate the sneak modifier.
     */
    private static final UUID SPEED_UUID =
            UUID.fromString("4d6af9cb-3c28-46b6-a2e1-3b2dc2b1aa10");

    public NinjutsuManualItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.ninjutsu_manual.desc1").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.ninjutsu_manual.desc2").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.ninjutsu_manual.desc3").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Empty, so Curios adds nothing itself; the modifier is managed in curioTick.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;

        // Any LivingEntity is handled here; there is no Player, m_6084_ or m_5833_ check.
        LivingEntity e = ctx.entity();

        // Modifiers are only changed when the level's f_46443_ flag is false.
        if (e.m_9236_().f_46443_) return;

        AttributeInstance attr = e.m_21051_(Attributes.f_22279_);
        if (attr == null) return;

        boolean sneaking = e.m_6047_();
        AttributeModifier exist = attr.m_22111_(SPEED_UUID);

        if (sneaking) {
            // Added once and then left alone while m_6047_ stays true. MULTIPLY_BASE 2.0 adds
            // twice the base, so a base of 0.1 gains 0.2, giving 0.3 before other modifiers.
            if (exist == null) {
                attr.m_22118_(new AttributeModifier(
                        SPEED_UUID,
                        "ua.ninjutsu.sneak_speed",
                        2.0D,
                        AttributeModifier.Operation.MULTIPLY_BASE
                ));
            }
        } else if (exist != null) {
            // Removed on the first tick where m_6047_ is false.
            attr.m_22120_(SPEED_UUID);
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity e = ctx.entity();
        // Clears the modifier on unequip, so it cannot stay behind if the item is removed while
        // m_6047_ is still true.
        AttributeInstance attr = e.m_21051_(Attributes.f_22279_);
        if (attr != null && attr.m_22111_(SPEED_UUID) != null) {
            attr.m_22120_(SPEED_UUID);
        }
    }
}
