// Stand-in for Minecraft's BaseFireBlock: fire, placeable in air above a block with a full top face.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BaseFireBlock extends Block {
    public BaseFireBlock(String id) { super(id, 0, true, null); }

    @Override public boolean survives(BlockState state, Level level, BlockPos pos) { return solidBelow(level, pos); }

    public static BlockState m_49245_(Level level, BlockPos pos) { return Blocks.f_50083_.m_49966_(); }

    public static boolean m_49255_(Level level, BlockPos pos, Direction face) {
        return level.m_8055_(pos).m_60795_() && m_49245_(level, pos).m_60710_(level, pos);
    }
}
