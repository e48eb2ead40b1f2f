// Stand-in for Minecraft's Mob: a target (changes go through LivingChangeTargetEvent), aggression, and navigation/look controls that only keep what they are told.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private boolean aggressive;
    /** Experience a death drops before LivingExperienceDropEvent. */
    protected int f_21364_;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity m_5448_() { return target; }
    /** Posts LivingChangeTargetEvent; cancelled keeps the old target, otherwise the event's (possibly replaced) target is taken. */
    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
}
