/*
 * Gives a Royal Honeycomb with a 1% chance when a player right-clicks, on the server and with the
 * main hand, a BeehiveBlock whose f_49564_ value is at least 5 while holding a ShearsItem.
 * onRightClickBlock runs the hive check, then the chance roll, then dropItemAt, which spawns the
 * item directly above the clicked block.
 */
package net.mivitec.uniqueaccessories.loot;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RoyalHoneycombDrops {

    private static final float CHANCE = 0.01f;

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.f_46443_) return;

        // RightClickBlock can fire once for each hand, so accepting only MAIN_HAND limits each
        // click to a single roll.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        if (!isShearingFullHive(level, event.getPos(), event.getItemStack())) return;
        if (!chance(level, CHANCE)) return;

        dropItemAt((ServerLevel) level, event.getPos(), new ItemStack(UAItems.ROYAL_HONEYCOMB.get()));
    }

    private static boolean isShearingFullHive(Level level, BlockPos pos, ItemStack used) {
        // Any ShearsItem instance passes, including subclasses.
        if (!(used.m_41720_() instanceof ShearsItem)) return false;
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BeehiveBlock)) return false;
        // The property is checked for presence before it is read, so a state lacking f_49564_
        // returns false.
        if (!state.m_61138_(BeehiveBlock.f_49564_)) return false;
        int honeyLevel = state.m_61143_(BeehiveBlock.f_49564_);
        // Values 0 to 4 fail, and 5 or above pass.
        return honeyLevel >= 5;
    }

    private static boolean chance(Level level, float probability) {
        // With 0.01, roughly one qualifying click in 100 produces a drop.
        return level.m_213780_().m_188501_() < probability;
    }

    private static void dropItemAt(ServerLevel sl, BlockPos pos, ItemStack stack) {
        // The spawn point is the centre of the block's top face, so pos (10, 64, -3) gives (10.5,
        // 65.0, -2.5).
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 1.0;
        double z = pos.m_123343_() + 0.5;
        ItemEntity ie = new ItemEntity(sl, x, y, z, stack);
        sl.m_7967_(ie);
    }
}
