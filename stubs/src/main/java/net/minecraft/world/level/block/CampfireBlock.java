// Stand-in for Minecraft's CampfireBlock: a low block with a LIT property (lit by default).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class CampfireBlock extends Block {
    public static final Property<Boolean> f_51227_ = new Property<>("lit");

    public CampfireBlock(String id) { super(id, 7 / 16.0, false, null); property(f_51227_, true); }
}
