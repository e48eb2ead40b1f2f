/*
 * Gives a belt-slot tail a sprint speed bonus that exists only while the wearer sprints. The bonus
 * is an attribute modifier with a fixed id. On the server, curioTick adds or replaces it while
 * sprinting and removes it otherwise. getAttributeModifiers returns nothing, so the slot itself
 * adds no attributes. onUnequip removes the modifier by the same id, and the tooltip shows the
 * client cache value formatted by UAText.pct0.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class SilverCatTailItem extends UAUniqueCurioItem {

    /**
     * The tick and onUnequip find this item's modifier only by this id, so both must keep using
     * the same value.
     */
    private static final UUID SPEED_UUID = UUID.fromString("7a6f40b7-8b3c-4c3b-8f3d-3f0e6d7b9c21");

    public SilverCatTailItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        double mul = UAClientConfigCache.silverCatTailSprintSpeed;
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.silver_cat_tail.desc1", UAText.pct0(mul))
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.silver_cat_tail.desc2")
                .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID id, ItemStack stack) {
        // Returning an empty map keeps the bonus from being permanent; curioTick alone manages it.
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"belt".equals(ctx.identifier())) return;

        LivingEntity entity = ctx.entity();
        if (!entity.m_6084_() || entity.m_5833_()) return;
        if (entity.m_9236_().f_46443_) return;

        boolean sprinting = entity.m_20142_();

        AttributeInstance movementSpeed = entity.m_21051_(Attributes.f_22279_);
        if (movementSpeed == null) return;

        // Sprint modifier currently applied, if any
        AttributeModifier exist = movementSpeed.m_22111_(SPEED_UUID);

        // The applied amount comes from the common config, while the tooltip reads
        // UAClientConfigCache.
        double mul = UAConfig.COMMON.silverCatTailSprintSpeed.get();

        if (sprinting) {
            // If it already exists with the same amount, don't churn
            if (exist == null || exist.m_22218_() != mul) {
                if (exist != null) movementSpeed.m_22120_(SPEED_UUID);

                movementSpeed.m_22118_(new AttributeModifier(
                        SPEED_UUID,
                        "ua.silver_cat_tail.sprint_speed",
                        mul,
                        AttributeModifier.Operation.MULTIPLY_BASE
                ));
            }
        } else {
            // When the wearer stops sprinting, the bonus is removed on the next server tick that
            // reaches this line.
            if (exist != null) movementSpeed.m_22120_(SPEED_UUID);
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = ctx.entity();
        AttributeInstance movementSpeed = entity.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null && movementSpeed.m_22111_(SPEED_UUID) != null) {
            movementSpeed.m_22120_(SPEED_UUID);
        }
    }
}
