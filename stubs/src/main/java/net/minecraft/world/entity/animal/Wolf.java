// Stand-in for Minecraft's Wolf: a tamable animal that can be angry for a while.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    private int angerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }
    @Override public void m_8119_() { super.m_8119_(); if (angerTime > 0) angerTime--; }
    public boolean m_21660_() { return angerTime > 0; }
    public void m_7870_(int ticks) { angerTime = ticks; }
}
