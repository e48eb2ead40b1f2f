// Stand-in for Minecraft's MemoryModuleType: a key of a brain memory.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    /**
     * Unlike Minecraft, these keys are never registered.
     */
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>();
    public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>();
    public static final MemoryModuleType<LivingEntity> f_148194_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> IS_IN_MELEE_RANGE = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> f_217768_ = new MemoryModuleType<>();
}
