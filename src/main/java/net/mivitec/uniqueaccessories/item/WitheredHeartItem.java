/*
 * Pins the holder of this curio to a value of 1 on the Attributes.f_22276_ attribute while it sits
 * in the "charm" slot. Each server tick, curioTick works out what the attribute would be without
 * the item. It then installs one MULTIPLY_TOTAL modifier under CLAMP_UUID that scales that value
 * to TARGET_MAX, and caps m_21223_ to match. onUnequip takes the modifier off again. The clamp is
 * managed here rather than through getAttributeModifiers, which returns nothing.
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
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class WitheredHeartItem extends UAUniqueCurioItem {
    private static final UUID CLAMP_UUID = UUID.fromString("3a3a1ec2-2aa8-4d0e-9f3a-3e6c6943a101");
    private static final double TARGET_MAX = 1.0D;

    public WitheredHeartItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    /**
     * curioTick returns early for every slot identifier other than "charm", so this value must
     * stay in step with that check.
     */
    @Override
    protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.withered_heart.desc1").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        var entity = ctx.entity();
        if (!entity.m_6084_() || entity.m_5833_()) return;
        if (entity.m_9236_().f_46443_) return;

        AttributeInstance attribute = entity.m_21051_(Attributes.f_22276_);
        if (attribute == null) return;

        // Dividing by 1 plus the old amount undoes this item's own modifier and recovers the
        // unclamped value; for example, a reading of 1 with amount -0.95 gives 1 / 0.05 = 20.
        AttributeModifier previous = attribute.m_22111_(CLAMP_UUID);
        double value = attribute.m_22135_();
        if (previous != null) {
            value /= (1.0D + previous.m_22218_());
        }
        // The floor keeps the following division by value finite when the attribute is zero or
        // negative.
        if (value <= 0.001D) {
            value = 0.001D;
        }

        // Total multiplier that scales the unclamped max health down to 1
        double multiplier = (TARGET_MAX / value) - 1.0D;
        // The modifier is chosen so that value × (1 + multiplier) = 1, so 20 gives -0.95; the
        // tolerance leaves a matching modifier in place instead of swapping it every tick.
        boolean needUpdate = previous == null || Math.abs(previous.m_22218_() - multiplier) > 1.0E-9D;
        if (needUpdate) {
            // Removing the old modifier first leaves only one modifier with CLAMP_UUID on the
            // attribute.
            if (previous != null) {
                attribute.m_22130_(previous);
            }
            attribute.m_22118_(new AttributeModifier(
                    CLAMP_UUID, "ua.withered_heart.clamp", multiplier, AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }

        // Anything above TARGET_MAX is cut back down, so the entity's m_21223_ value can never sit
        // above the clamped attribute.
        if (entity.m_21223_() > TARGET_MAX) {
            entity.m_21153_((float) TARGET_MAX);
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        // No slot, side or liveness check is made here, so the clamp modifier is removed whenever
        // it is present.
        var entity = ctx.entity();
        AttributeInstance attribute = entity.m_21051_(Attributes.f_22276_);
        if (attribute != null) {
            AttributeModifier previous = attribute.m_22111_(CLAMP_UUID);
            if (previous != null) {
                attribute.m_22130_(previous);
            }
        }
    }
}
