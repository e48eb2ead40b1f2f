// Stand-in for Minecraft's TamableAnimal: tame flag, owner UUID and sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    private boolean tame, sitting;
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public boolean m_21824_() { return tame; }
    public void m_7105_(boolean tame) { this.tame = tame; }
    public void m_21816_(UUID owner) { this.owner = owner; }
    /**
     * Only sets the flag and owner, unlike Minecraft, which also fires the tame-animal advancement
     * trigger for a server player.
     */
    public void m_21828_(Player player) { m_7105_(true); m_21816_(player.m_20148_()); }
    public boolean m_21830_(LivingEntity entity) { return entity.m_20148_().equals(owner); }
    public boolean m_21825_() { return sitting; }
    public void m_21837_(boolean sitting) { this.sitting = sitting; }
}
