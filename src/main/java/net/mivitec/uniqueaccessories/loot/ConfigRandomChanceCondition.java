/*
 * Lets a loot table gate an entry on a chance that is read from the mod config by key, not written
 * into the JSON. The Serializer moves the key between JSON and the condition, and TYPE ties that
 * serializer to the registry name the JSON refers to. Each test call fetches the chance again.
 */
package net.mivitec.uniqueaccessories.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Loot condition {@code uniqueaccessories:config_random_chance}: passes when the loot random falls
 * under the configured chance of its key (0 for a key the config does not hold).
 */
public class ConfigRandomChanceCondition implements LootItemCondition {
    public static final DeferredRegister<LootItemConditionType> CONDITIONS =
            DeferredRegister.create(Registries.f_256976_, UniqueAccessories.MOD_ID);
    /**
     * One type object, holding one shared Serializer; m_7940_ returns this same registered object
     * for every condition instance.
     */
    public static final RegistryObject<LootItemConditionType> TYPE =
            CONDITIONS.register("config_random_chance", () -> new LootItemConditionType(new Serializer()));

    private final String key;

    public ConfigRandomChanceCondition(String key) {
        this.key = key;
    }

    @Override
    public LootItemConditionType m_7940_() {
        return TYPE.get();
    }

    @Override
    public boolean test(LootContext ctx) {
        // The chance is fetched on each call, not kept in the condition. Example: with
        // chests.simple_dungeon at 0.15, a drawn 0.1 passes while 0.2 fails, and so does exactly
        // 0.15, because the comparison is strict. A key the config lacks gives 0, so only a value
        // below 0 would pass.
        return ctx.m_230907_().m_188501_() < UAConfig.getLootChanceOrDefault(key, 0);
    }

    public static class Serializer implements net.minecraft.world.level.storage.loot.Serializer<ConfigRandomChanceCondition> {
        @Override
        public void m_6170_(JsonObject json, ConfigRandomChanceCondition cond, JsonSerializationContext ctx) {
            json.addProperty("key", cond.key);
        }

        @Override
        public ConfigRandomChanceCondition m_7561_(JsonObject json, JsonDeserializationContext ctx) {
            // "key" must be present as a JSON string or no condition is built; the string is kept
            // as is and written back unchanged by the method above.
            return new ConfigRandomChanceCondition(json.get("key").getAsString());
        }
    }
}
