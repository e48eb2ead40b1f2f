// Stand-in for Minecraft's PathNavigation: keeps the target it is given; no pathfinding moves the mob.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private BlockPos target;

    public boolean m_5624_(Entity entity, double speed) { target = entity.m_20183_(); return true; }
    public void m_26573_() { target = null; }
    public boolean m_26572_() { return target != null; }
    public BlockPos m_26567_() { return target; }
}
