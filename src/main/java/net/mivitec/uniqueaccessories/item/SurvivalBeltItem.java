/*
 * Belt accessory that adds 0.5 step height in the belt slot and calls e.m_5634_(1.0f) on a wearer
 * who stands still near a heat block. Each curioTick scans a 7x7x7 cube around the wearer. If
 * nothing in range qualifies, it clears the idle state kept in the entity's persistent data. In
 * range, four tags hold the last movement time and position, and any movement restarts the wait.
 * After 40 still ticks, the call fires on game times that are multiples of 40.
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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import top.theillusivec4.curios.api.SlotContext;

public class SurvivalBeltItem extends UAUniqueCurioItem {

    private static final String TAG_LAST_ACTIVE = "ua_sv_belt_last_active";
    private static final String TAG_LAST_X = "ua_sv_belt_last_x";
    private static final String TAG_LAST_Y = "ua_sv_belt_last_y";
    private static final String TAG_LAST_Z = "ua_sv_belt_last_z";

    /**
     * Half-width of the scanned cube: offsets -3..3 on each axis, so up to 343 block states are
     * read per tick.
     */
    private static final int HEAL_RADIUS = 3;
    private static final int IDLE_TICKS_REQUIRED = 40;
    /**
     * Used as a modulus of absolute game time, so pulses land on multiples of 40 rather than
     * counting from when idling began.
     */
    private static final int HEAL_INTERVAL = 40;

    public SurvivalBeltItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "belt";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.survival_belt.desc1").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.survival_belt.desc2").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.survival_belt.desc3").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.survival_belt.desc4").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // Any slot other than belt yields an empty map, so the bonus exists only there; the
        // modifier uses the uuid the caller supplies.
        if (!"belt".equals(slotContext.identifier())) {
            return ImmutableMultimap.of();
        }

        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(ForgeMod.STEP_HEIGHT_ADDITION.get(), new AttributeModifier(
                        uuid,
                        "ua.survival_belt.step_height_add",
                        0.5,
                        AttributeModifier.Operation.ADDITION
                ))
                .build();
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (!"belt".equals(slotContext.identifier()))
            return;

        LivingEntity e = slotContext.entity();
        Level level = e.m_9236_();
        if (level.f_46443_)
            return;

        // Clearing the tags here means stepping out of range and back starts the 40-tick wait
        // again from scratch.
        if (!hasHeatNearby(level, e.m_20183_(), HEAL_RADIUS)) {
            resetIdle(e);
            return;
        }

        long now = level.m_46467_();
        CompoundTag pd = e.getPersistentData();

        // These checks seed the timer and reference point on the first in-range tick; only X is
        // tested because X, Y and Z are always written and removed together.
        if (!pd.m_128441_(TAG_LAST_ACTIVE)) {
            pd.m_128356_(TAG_LAST_ACTIVE, now);
        }
        if (!pd.m_128441_(TAG_LAST_X)) {
            pd.m_128347_(TAG_LAST_X, e.m_20185_());
            pd.m_128347_(TAG_LAST_Y, e.m_20186_());
            pd.m_128347_(TAG_LAST_Z, e.m_20189_());
        }

        double lx = pd.m_128459_(TAG_LAST_X);
        double ly = pd.m_128459_(TAG_LAST_Y);
        double lz = pd.m_128459_(TAG_LAST_Z);

        double dx = e.m_20185_() - lx;
        double dy = e.m_20186_() - ly;
        double dz = e.m_20189_() - lz;

        // Horizontal movement counts when the squared distance exceeds 0.0009, that is more than
        // 0.03 blocks; vertical change needs more than 0.05.
        boolean moved = (dx * dx + dz * dz) > 0.0009 || Math.abs(dy) > 0.05;
        // A move refreshes both timestamp and reference point, so later ticks compare against
        // where the wearer stopped.
        if (moved) {
            pd.m_128356_(TAG_LAST_ACTIVE, now);
            pd.m_128347_(TAG_LAST_X, e.m_20185_());
            pd.m_128347_(TAG_LAST_Y, e.m_20186_());
            pd.m_128347_(TAG_LAST_Z, e.m_20189_());
            return;
        }

        long idle = now - pd.m_128454_(TAG_LAST_ACTIVE);
        if (idle < IDLE_TICKS_REQUIRED)
            return;

        // Example: a last move at tick 100 gives idle 40 at tick 140, but 140 % 40 is 20, so the
        // first call is at 160; nothing happens while e.m_21223_() is not below e.m_21233_().
        if (now % HEAL_INTERVAL == 0 && e.m_21223_() < e.m_21233_()) {
            e.m_5634_(1.0f);
        }
    }

    private static void resetIdle(LivingEntity e) {
        CompoundTag pd = e.getPersistentData();
        pd.m_128473_(TAG_LAST_ACTIVE);
        pd.m_128473_(TAG_LAST_X);
        pd.m_128473_(TAG_LAST_Y);
        pd.m_128473_(TAG_LAST_Z);
    }

    private static boolean hasHeatNearby(Level level, BlockPos center, int r) {
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();

        // Stops at the first qualifying block, so only a range with no heat block costs the full
        // scan; one mutable position is reused for every cell.
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    mp.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockState st = level.m_8055_(mp);

                    if (isHeatBlock(st))
                        return true;
                }
            }
        }
        return false;
    }

    private static boolean isHeatBlock(BlockState st) {
        if (st.m_60713_(Blocks.f_50083_) || st.m_60713_(Blocks.f_50084_))
            return true;
        // campfires only count while lit
        if (st.m_60713_(Blocks.f_50683_) || st.m_60713_(Blocks.f_50684_)) {
            // The && short-circuits, so m_61143_ is read only after m_61138_ succeeds for this
            // state.
            return st.m_61138_(CampfireBlock.f_51227_) && st.m_61143_(CampfireBlock.f_51227_);
        }
        return false;
    }
}
