/*
 * Defines the advancement criterion that fires when a player's collected accessory-type count
 * reaches a threshold. Each criterion in advancement JSON becomes an Instance holding its min.
 * trigger then compares the caller's count against each instance listening for that player.
 */
package net.mivitec.uniqueaccessories.advancement;

import com.google.gson.JsonObject;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class AccessoryTypesCollectedTrigger extends SimpleCriterionTrigger<AccessoryTypesCollectedTrigger.Instance> {
    public static final ResourceLocation ID = new ResourceLocation(UniqueAccessories.MOD_ID, "accessory_types_collected");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate playerPredicate, DeserializationContext conditions) {
        // A missing min defaults to 1, so the criterion passes as soon as one accessory type is
        // recorded.
        int min = json.has("min") ? json.get("min").getAsInt() : 1;
        return new Instance(playerPredicate, min);
    }

    public void trigger(ServerPlayer player, int currentCount) {
        // With min 5, a count of 3 leaves the criterion open and a count of 5 or more completes
        // it. Counts are compared, not accumulated, so the caller must pass the full total each
        // time.
        m_66234_(player, inst -> currentCount >= inst.min);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        final int min;

        public Instance(ContextAwarePredicate player, int min) {
            super(ID, player);
            this.min = min;
        }

        @Override
        public JsonObject m_7683_(SerializationContext ctx) {
            JsonObject obj = super.m_7683_(ctx);
            obj.addProperty("min", min);
            return obj;
        }
    }
}
