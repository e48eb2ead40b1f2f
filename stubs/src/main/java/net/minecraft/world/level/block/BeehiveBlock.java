// Stand-in for Minecraft's BeehiveBlock: a full block with a HONEY_LEVEL property (0..5).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class BeehiveBlock extends Block {
    public static final Property<Integer> f_49564_ = new Property<>("honey_level");

    public BeehiveBlock(String id) { super(id, 1, false, null); property(f_49564_, 0); }
}
