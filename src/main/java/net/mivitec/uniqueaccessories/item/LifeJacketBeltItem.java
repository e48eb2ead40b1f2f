/*
 * In the belt slot this item rewrites the wearer's motion on each tick while the entity is in a
 * fluid matching FluidTags.f_13131_. Entities that fail the status checks are left alone. Sneaking
 * forces a steady descent. Otherwise getTopWaterSurfaceY scans upward for the top of the connected
 * fluid column, and the vertical speed is steered so the waist hovers 0.20 below that surface. If
 * the scan returns NaN, a bounded upward push is used instead. Every branch that changes motion
 * also damps horizontal speed to 90% and sets f_19789_ to zero.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.SlotContext;

public class LifeJacketBeltItem extends UAUniqueCurioItem {

    public LifeJacketBeltItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.life_jacket_belt.desc1").m_130940_(ChatFormatting.GRAY));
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
        // Only the belt slot drives this behavior, matching the id returned by targetSlotId.
        if (!"belt".equals(ctx.identifier())) return;
        LivingEntity entity = ctx.entity();

        // only apply buoyancy to alive, non-special entities in water
        if (!entity.m_6084_()
                || entity.m_5833_()
                || entity.m_21255_()
                || entity.m_20077_()
                || entity.m_20159_()
        ) {
            return;
        }
        // Reached only after all the status checks above pass. Every later branch replaces the
        // motion vector for this tick.
        if (!entity.m_20072_()) {
            return;
        }

        Vec3 v = entity.m_20184_();

        // sneak to descend
        if (entity.m_6047_()) {
            // Forces a downward speed of at least 0.08: a v.y of 0.1 becomes -0.08, while -0.3
            // stays -0.3. The surface is not scanned in this branch.
            double y = Math.min(v.f_82480_, -0.08);
            entity.m_20334_(v.f_82479_ * 0.9, y, v.f_82481_ * 0.9);
            entity.f_19789_ = 0.0F;
            return;
        }

        // find current water surface
        double surfaceY = getTopWaterSurfaceY(entity);
        // NaN means neither the starting block nor the one above matched the fluid tag, which
        // sends control to the fallback below.
        if (!Double.isNaN(surfaceY)) {

            // keep waist slightly below surface
            double waistY = entity.m_20186_() + (entity.m_20206_() * 0.5);
            double desiredWaistY = surfaceY - 0.20;
            double err = desiredWaistY - waistY;

            // proportional control to hover at desired height
            double vy = Mth.m_14008_(err * 0.40, -0.20, 0.25);

            // Taking the max never slows upward motion already under way, and the result is then
            // scaled by 1.25. Example: if the waist is 0.5 below the target, err is 0.5 and vy is
            // 0.20; with v.y at -0.1 the new y is 0.20 * 1.25 = 0.25.
            entity.m_20334_(v.f_82479_ * 0.9, Math.max(v.f_82480_, vy) * 1.25, v.f_82481_ * 0.9);
            entity.f_19789_ = 0.0F;
            return;
        }

        // fallback if surface scan fails but still in water
        double targetUp = 0.12;
        // Lifts at no less than 0.12 and no more than 0.30: a v.y of 0.05 becomes 0.12, 0.2 stays
        // 0.2, and 0.5 is cut to 0.30.
        double y = (v.f_82480_ < targetUp) ? targetUp : v.f_82480_;
        entity.m_20334_(v.f_82479_ * 0.9, Math.min(y, 0.30), v.f_82481_ * 0.9);
        entity.f_19789_ = 0.0F;
    }

    private static double getTopWaterSurfaceY(LivingEntity entity) {
        Level level = entity.m_9236_();
        // Starts from the block at the entity's position, with the m_20186_ coordinate floored.
        BlockPos pos = BlockPos.m_274561_(entity.m_20185_(), Math.floor(entity.m_20186_()), entity.m_20189_());

        // find a water block at or just above placement
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            BlockPos up = pos.m_7494_();
            if (!level.m_6425_(up).m_205070_(FluidTags.f_13131_)) {
                return Double.NaN; // not in/near water
            }
            pos = up;
        }

        // climb to the topmost connected water block
        int guard = 32;
        while (guard-- > 0 && level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            pos = pos.m_7494_();
        }

        // Adds 1.0 to reach the top face of the highest matching block, so a top block at y 62
        // returns 63.0.
        return pos.m_123342_() + 1.0;
    }
}
