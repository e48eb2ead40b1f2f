// Stand-in for Forge's EntityJoinLevelEvent: an entity is added to a level; cancelling keeps it out.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityJoinLevelEvent extends EntityEvent {
    private final Level level;
    public EntityJoinLevelEvent(Entity entity, Level level) { super(entity); this.level = level; }
    public Level getLevel() { return level; }
    /** The stand-in host keeps no chunks on disk, so every join is a fresh add. */
    public boolean loadedFromDisk() { return false; }
    @Override public boolean isCancelable() { return true; }
}
