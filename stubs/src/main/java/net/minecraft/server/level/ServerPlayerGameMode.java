// Stand-in for Minecraft's ServerPlayerGameMode: a player's item and block use and left click on a block as the server runs them: Forge's interact event first, then the item.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    /** Items on cooldown pass; RightClickItem cancelled returns its result; otherwise the item's use; a stack other than the one used goes to the hand (the item may have set the hand itself). */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** Posts RightClickBlock; blocks' and items' own use on a block are not simulated. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit.m_82434_());
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }

    /** Host: the player's left click on a block (the start of breaking it): posts LeftClickBlock first; the breaking is not simulated. */
    public void leftClickBlock(ServerPlayer player, BlockPos pos, Direction face) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face));
    }
}
