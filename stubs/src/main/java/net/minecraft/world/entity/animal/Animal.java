// Stand-in for Minecraft's Animal: a breedable ageable mob; a death drops 1 to 3 experience.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        f_21364_ = 1 + f_19796_.m_188503_(3);
    }
}
