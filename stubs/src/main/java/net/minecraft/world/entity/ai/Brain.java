// Stand-in for Minecraft's Brain: no behaviours run and nothing in the host sets a memory, so none is present.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    public boolean m_21874_(MemoryModuleType<?> type) { return false; }
}
