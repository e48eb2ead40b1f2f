// Stand-in for Minecraft's Boat: a vehicle; in the host nothing boards or paddles it, so it has no controller.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    public LivingEntity m_6688_() { return null; }
    public boolean m_38313_(int side) { return false; }
    @Override public boolean m_6087_() { return !m_213877_(); }
}
