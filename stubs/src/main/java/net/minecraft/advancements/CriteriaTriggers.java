// Stand-in for Minecraft's CriteriaTriggers: the registry of advancement triggers by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Starts empty, unlike Minecraft's, which registers all vanilla triggers here.
     */
    private static final Map<ResourceLocation, CriterionTrigger<?>> TRIGGERS = new HashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.putIfAbsent(trigger.m_7295_(), trigger) != null)
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        return trigger;
    }

    public static CriterionTrigger<?> m_10597_(ResourceLocation id) { return TRIGGERS.get(id); }
}
