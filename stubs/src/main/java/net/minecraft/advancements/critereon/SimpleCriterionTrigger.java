// Stand-in for Minecraft's SimpleCriterionTrigger: reads instances from criterion JSON and, when triggered for a player, meets the matching criteria of the server's advancements.
package net.minecraft.advancements.critereon;

import java.util.function.Predicate;
import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext ctx);

    public final T m_5868_(JsonObject json, DeserializationContext ctx) { return m_7214_(json, ContextAwarePredicate.f_285567_, ctx); }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (Advancement a : ((ServerLevel) player.m_9236_()).m_7654_().advancements.values()) a.award(player, this, test);
    }
}
