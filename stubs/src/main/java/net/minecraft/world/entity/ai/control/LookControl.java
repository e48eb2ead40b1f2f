// Stand-in for Minecraft's LookControl: accepts look targets; no AI turns the mob.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24960_(Entity entity, float maxYRotChange, float maxXRotChange) {}
}
