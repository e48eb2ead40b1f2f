// Stand-in for Minecraft's AgeableMob: a mob that may grow up (the host makes no babies).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends PathfinderMob {
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
}
