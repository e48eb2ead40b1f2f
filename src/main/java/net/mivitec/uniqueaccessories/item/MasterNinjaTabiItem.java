/*
 * Keeps a fixed 15% MULTIPLY_BASE modifier on the wearer's Attributes.f_22279_ attribute while the
 * item sits in the "feet" curio slot, and shows three description lines in its tooltip. curioTick
 * re-checks the modifier on every tick under the SPEED_UUID key, and onUnequip removes that same
 * key. Both methods must keep using one UUID for the bonus to be withdrawn. getAttributeModifiers
 * returns nothing, so all attribute changes come from these two hooks.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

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

public class MasterNinjaTabiItem extends UAUniqueCurioItem {

    /**
     * Fixed key that lets curioTick find and replace its own modifier and lets onUnequip remove
     * it. Changing it would strand modifiers already attached to entities.
     */
    private static final UUID SPEED_UUID = UUID.fromString("1b0c41d8-62b0-4f8a-9b8a-6b2a0c33a9aa");

    public MasterNinjaTabiItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "feet";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // When Screen.m_96638_() is false, only the dark gray hold_shift hint is added and the
        // description lines are withheld.
        if (!Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tip.add(Component.m_237115_("tooltip.uniqueaccessories.master_ninja_tabi.desc1").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.master_ninja_tabi.desc2").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.master_ninja_tabi.desc3").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Empty, so Curios attaches nothing for this slot; the speed bonus comes only from
        // curioTick.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        // Ticks from any slot other than "feet" are ignored.
        if (!"feet".equals(ctx.identifier())) return;

        LivingEntity e = ctx.entity();
        // Only a Player that passes m_6084_ and fails m_5833_ is handled. Other entities are
        // skipped without touching any modifier they already carry.
        if (!(e instanceof Player player) || !player.m_6084_() || player.m_5833_())
            return;

        // Returns when the level's f_46443_ flag is set, so modifiers are only changed where that
        // flag is false.
        if (player.m_9236_().f_46443_) return;

        AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
        if (attr == null) return;

        // With MULTIPLY_BASE, 0.15 adds 15% of the base value: a base of 0.1 gains 0.015.
        double amount = 0.15D;

        AttributeModifier exist = attr.m_22111_(SPEED_UUID);

        if (amount != 0.0D) {
            // A modifier is written only when none exists or the stored m_22218_ value differs
            // from amount by more than 1e-9. A matching modifier is left in place instead of being
            // rebuilt on every tick.
            if (exist == null || Math.abs(exist.m_22218_() - amount) > 1.0E-9) {
                // The old entry under SPEED_UUID is cleared first, because the new modifier below
                // reuses that same UUID.
                if (exist != null) attr.m_22120_(SPEED_UUID);
                attr.m_22118_(new AttributeModifier(
                        SPEED_UUID,
                        "ua.master_ninja_tabi.walk",
                        amount,
                        AttributeModifier.Operation.MULTIPLY_BASE
                ));
            }
        } else if (exist != null) {
            // Reached only when amount is zero, which drops any leftover modifier.
            attr.m_22120_(SPEED_UUID);
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        // Runs for any entity, without the slot, player or f_46443_ checks that curioTick makes.
        AttributeInstance attr = ctx.entity().m_21051_(Attributes.f_22279_);
        if (attr != null && attr.m_22111_(SPEED_UUID) != null) {
            attr.m_22120_(SPEED_UUID);
        }
    }
}
