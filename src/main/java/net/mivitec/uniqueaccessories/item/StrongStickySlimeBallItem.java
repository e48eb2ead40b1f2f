/*
 * A single-stack charm that, in the "charm" slot, returns two fixed modifiers (-0.10 MULTIPLY_BASE
 * and +0.10 ADDITION) and reshapes the wearer's vertical velocity next to walls each tick.
 * curioTick skips several entity states, then detects a wall either through isNearSolidWall, which
 * samples four blocks around the body at mid-height, or through the entity's f_19862_ flag.
 * Sneaking zeroes vertical motion, pressing against the wall forces a fixed climb speed, and mere
 * contact caps falling and damps rising. Every branch that changes velocity also sets f_19789_ to
 * 0.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.SlotContext;

public class StrongStickySlimeBallItem extends UAUniqueCurioItem {

    /**
     * Each modifier has its own constant UUID, so the two never replace each other and stay the
     * same across calls.
     */
    private static final UUID SLOW_UUID = UUID.fromString("0d2b3a29-3f39-4f79-8e5f-1a6b4c11b001");
    private static final UUID KB_UUID   = UUID.fromString("7b7a1b36-0df2-4c0c-8d70-62b9d7b2c010");

    public StrongStickySlimeBallItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.strong_sticky_slime_ball.desc1")
                    .m_130940_(ChatFormatting.GRAY));
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.strong_sticky_slime_ball.desc2")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        // Other slot identifiers get no modifiers, matching the slot check in curioTick.
        if (!"charm".equals(ctx.identifier())) return ImmutableMultimap.of();
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(Attributes.f_22279_, new AttributeModifier(
                        SLOW_UUID, "ua.sticky_slow", -0.10D, AttributeModifier.Operation.MULTIPLY_BASE
                ))
                .put(Attributes.f_22278_, new AttributeModifier(
                        KB_UUID, "ua.sticky_kb_resist", 0.10D, AttributeModifier.Operation.ADDITION
                ))
                .build();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;

        LivingEntity entity = ctx.entity();
        // When any of the first four checks is true, or m_6084_ is false, the method returns and
        // the entity keeps its normal motion.
        if (entity.m_20072_() || entity.m_20077_() || entity.m_21255_() || entity.m_5833_() || !entity.m_6084_()) return;

        // PAD pushes the probes past the half width, so a block just outside the hitbox still
        // counts. For example, a width of 0.6 gives probe offsets of 0.3 + 0.06 = 0.36.
        final double PAD = 0.06;
        boolean nearWall = isNearSolidWall(entity, PAD);
        boolean pushedAgainst = entity.f_19862_;

        // With neither signal there is no wall, and velocity is left untouched.
        if (!nearWall && !pushedAgainst) return;

        // Sneaking holds the entity in place on the wall
        if (entity.m_6047_()) {
            Vec3 v = entity.m_20184_();
            entity.m_20334_(v.f_82479_, 0.0D, v.f_82481_);
            entity.f_19789_ = 0.0f;
            return;
        }

        Vec3 v = entity.m_20184_();
        double y = v.f_82480_;

        // Because ASCEND (0.16) is above MAX_ASC (0.15), the max/min pair yields 0.15 for any y.
        // For y = -0.5, max gives 0.16 and min gives 0.15; for y = 0.3, max gives 0.3 and min
        // gives 0.15.
        if (pushedAgainst) {
            double ASCEND = 0.16D;
            double MAX_ASC = 0.15D;
            double yAsc = Math.min(Math.max(y, ASCEND), MAX_ASC);
            entity.m_20334_(v.f_82479_, yAsc, v.f_82481_);
            entity.f_19789_ = 0.0f;
            return;
        }

        // Only touching the wall: cap the fall speed and damp upward motion
        final double TERM = -0.12D;
        final double DAMP = 0.85D;
        double newY = y;
        // Worked values: y = -0.3 is clamped to -0.12, y = 0.2 becomes 0.17, and y between -0.12
        // and 0 is kept as is.
        if (y < TERM) newY = TERM;
        else if (y > 0.0D) newY = y * DAMP;

        entity.m_20334_(v.f_82479_, newY, v.f_82481_);
        entity.f_19789_ = 0.0f;
    }

    /**
     * Probes four block positions at the entity's vertical middle, offset by half width plus pad
     * along +x, -x, +z and -z. It returns true at the first state that fails m_60795_ and whose
     * m_60812_ shape fails m_83281_. Diagonal corners and other heights are never sampled.
     */
    private static boolean isNearSolidWall(LivingEntity e, double pad) {
        Level lvl = e.m_9236_();
        double halfW = (e.m_20205_() * 0.5D) + pad;
        double y = e.m_20186_() + e.m_20206_() * 0.5D;
        double x = e.m_20185_();
        double z = e.m_20189_();

        double[][] dirs = new double[][]{
                { halfW, 0 }, { -halfW, 0 }, { 0, halfW }, { 0, -halfW }
        };
        for (double[] d : dirs) {
            int bx = Mth.m_14107_(x + d[0]);
            int by = Mth.m_14107_(y);
            int bz = Mth.m_14107_(z + d[1]);
            BlockPos pos = new BlockPos(bx, by, bz);
            BlockState st = lvl.m_8055_(pos);
            if (!st.m_60795_() && !st.m_60812_(lvl, pos).m_83281_()) return true;
        }
        return false;
    }
}
