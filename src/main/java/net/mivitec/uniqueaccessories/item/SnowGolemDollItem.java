/*
 * Lets a crouching wearer of a charm-slot doll leave snow behind. On the server, on even game
 * ticks, curioTick looks at the block at the entity's feet. If that block is not already snow and
 * passes both placement checks, it becomes a one-layer snow block. The tooltip shows a snowball
 * damage value from UAClientConfigCache behind a shift hint.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

import top.theillusivec4.curios.api.SlotContext;

public class SnowGolemDollItem extends UAUniqueCurioItem {

    public SnowGolemDollItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            double dmg = UAClientConfigCache.snowGolemDollSnowballDamage;

            tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.snow_golem_doll.desc1", UAText.n0(dmg))
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.snow_golem_doll.desc2")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * While crouching with the doll in the charm slot, places a single snow layer
     * at the entity's position where snow can stand.
     */
    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        LivingEntity entity = ctx.entity();
        Level level = entity.m_9236_();
        if (level.f_46443_) return;

        if (!"charm".equals(ctx.identifier())) return;
        if (!entity.m_6047_()) return;

        // Check every other tick
        if ((level.m_46467_() & 1L) != 0L) return;

        // Block at the entity's feet
        BlockPos pos = BlockPos.m_274561_(entity.m_20185_(), Mth.m_14107_(entity.m_20186_()), entity.m_20189_());
        BlockState here = level.m_8055_(pos);

        // Leaving existing snow alone keeps deeper snow from being reset to a single layer.
        if (here.m_60713_(Blocks.f_50125_)) return;

        // If this spot can support a snow layer, place it at 1 layer
        if (here.m_247087_() && Blocks.f_50125_.m_49966_().m_60710_(level, pos)) {
            // The layer property is set explicitly to 1, the thinnest snow cover.
            level.m_7731_(pos, Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 1), 3);
        }
    }
}
