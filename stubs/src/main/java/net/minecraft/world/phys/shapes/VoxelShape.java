// Stand-in for Minecraft's VoxelShape: one box, or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB box;

    /** Host: a null box makes an empty shape. */
    public VoxelShape(AABB box) { this.box = box; }

    public boolean m_83281_() { return box == null; }

    public AABB m_83215_() {
        if (box == null) throw new UnsupportedOperationException("No bounds for empty shape.");
        return box;
    }
}
