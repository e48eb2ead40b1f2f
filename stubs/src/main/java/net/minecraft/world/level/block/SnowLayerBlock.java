// Stand-in for Minecraft's SnowLayerBlock: LAYERS 1..8, collision (layers-1)/8 high, replaceable at one layer, needs a full block below.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SnowLayerBlock extends Block {
    public static final Property<Integer> f_56581_ = new Property<>("layers");

    public SnowLayerBlock(String id) { super(id, 0, false, null); property(f_56581_, 1); }

    @Override public VoxelShape shape(BlockState s) { return box((s.m_61143_(f_56581_) - 1) / 8.0); }
    @Override public boolean replaceable(BlockState s) { return s.m_61143_(f_56581_) == 1; }
    /**
     * Only a full top face below counts here, while Minecraft also lets snow rest on eight-layer
     * snow and refuses ice below.
     */
    @Override public boolean survives(BlockState s, Level level, BlockPos pos) { return solidBelow(level, pos); }
}
