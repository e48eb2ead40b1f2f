// Stand-in for Forge's LivingExperienceDropEvent: the experience a death drops, editable; cancelling drops none.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingExperienceDropEvent extends LivingEvent {
    private int droppedExperience;
    public LivingExperienceDropEvent(LivingEntity entity, int droppedExperience) { super(entity); this.droppedExperience = droppedExperience; }
    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int value) { droppedExperience = value; }
    @Override public boolean isCancelable() { return true; }
}
