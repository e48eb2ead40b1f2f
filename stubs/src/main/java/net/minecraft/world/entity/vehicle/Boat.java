// Stand-in for Minecraft's Boat: a vehicle whose first living passenger controls it, with left/right paddle states.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private final boolean[] paddles = new boolean[2];

    public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    public LivingEntity m_6688_() { return m_20197_().isEmpty() || !(m_20197_().get(0) instanceof LivingEntity l) ? null : l; }
    public boolean m_38313_(int side) { return paddles[side] && m_6688_() != null; }
    public void m_38339_(boolean left, boolean right) { paddles[0] = left; paddles[1] = right; }
    @Override public boolean m_6087_() { return !m_213877_(); }
}
