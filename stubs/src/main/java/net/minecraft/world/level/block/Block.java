// Stand-in for Minecraft's Block: an id, a collision height (0 none, 1 full), whether it can be replaced, its fluid and its state properties.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public final ResourceLocation id;
    public final FluidState fluid;
    private final double height;
    private final boolean replaceable;
    private final Map<Property<?>, Comparable<?>> defaults = new HashMap<>();
    private BlockState defaultState;

    /** Host: a block of this id; fluid is the id of the fluid it holds, or null. */
    public Block(String id, double height, boolean replaceable, String fluid) {
        this.id = new ResourceLocation(id);
        this.height = height;
        this.replaceable = replaceable;
        this.fluid = new FluidState(new Fluid(fluid == null ? null : new ResourceLocation(fluid)));
    }

    /** Host: declares a state property and its default value (subclass constructors). */
    protected <T extends Comparable<T>> void property(Property<T> p, T def) { defaults.put(p, def); defaultState = null; }

    public BlockState m_49966_() {
        if (defaultState == null) defaultState = new BlockState(this, defaults);
        return defaultState;
    }

    public VoxelShape shape(BlockState state) { return box(height); }

    public boolean replaceable(BlockState state) { return replaceable; }

    public boolean survives(BlockState state, Level level, BlockPos pos) { return true; }

    protected static VoxelShape box(double height) { return new VoxelShape(height > 0 ? new AABB(0, 0, 0, 1, height, 1) : null); }

    /** Whether the block below pos has a full top face. */
    protected static boolean solidBelow(Level level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        VoxelShape s = level.m_8055_(below).m_60812_(level, below);
        return !s.m_83281_() && s.m_83215_().f_82292_ >= 1;
    }

    @Override public String toString() { return "Block{" + id + "}"; }
}
