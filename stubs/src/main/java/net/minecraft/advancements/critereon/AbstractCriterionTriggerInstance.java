// Stand-in for Minecraft's AbstractCriterionTriggerInstance: a criterion's conditions, with the trigger id it belongs to.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    private final ResourceLocation criterion;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) { this.criterion = criterion; }

    public JsonObject m_7683_(SerializationContext ctx) { return new JsonObject(); }
}
