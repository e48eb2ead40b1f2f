// Stand-in for Minecraft's AgeableMob: a mob with an age; negative is a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    @Override public boolean m_6162_() { return age < 0; }
    public void m_6863_(boolean baby) { age = baby ? -24000 : 0; }
}
