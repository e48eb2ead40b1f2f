// Stand-in for Minecraft's FluidState: the fluid in a block (empty for most blocks).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid.id == null; }
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.id != null && tag.contains(fluid.id); }
}
