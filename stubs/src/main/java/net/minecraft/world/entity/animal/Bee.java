// Stand-in for Minecraft's Bee: an animal with a persistent anger target and anger time that counts down.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    private int angerTime;
    private UUID angerTarget;

    public Bee(EntityType<? extends Bee> type, Level level) { super(type, level); }
    @Override public void m_8119_() { super.m_8119_(); if (angerTime > 0) angerTime--; }
    public boolean m_21660_() { return angerTime > 0; }
    public int m_6784_() { return angerTime; }
    public void m_7870_(int ticks) { angerTime = ticks; }
    public void m_6925_(UUID target) { angerTarget = target; }
}
