// Stand-in for Forge's LivingFallEvent: a landing with its fall distance and damage multiplier, editable; cancelling skips it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    private float distance, damageMultiplier;
    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) { super(entity); this.distance = distance; this.damageMultiplier = damageMultiplier; }
    public float getDistance() { return distance; }
    public void setDistance(float value) { distance = value; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float value) { damageMultiplier = value; }
    @Override public boolean isCancelable() { return true; }
}
