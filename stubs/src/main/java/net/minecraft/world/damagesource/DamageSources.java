// Stand-in for Minecraft's DamageSources: the factory of damage sources a level (m_269111_) and entities hand out.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Map<ResourceKey<DamageType>, Holder<DamageType>> types = new HashMap<>();

    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        // Holders come from this map, not a registry, so each DamageSources instance makes its own
        // holder per key.
        Holder<DamageType> holder = types.computeIfAbsent(key, k -> new Holder.Reference<>(() -> k));
        return new DamageSource(holder, direct, causing);
    }
    /**
     * Each call builds a new source; Minecraft keeps one shared source for each of these
     * entity-less types.
     */
    public DamageSource m_269264_() { return source(DamageTypes.f_268433_, null, null); }
    public DamageSource m_268989_() { return source(DamageTypes.f_268671_, null, null); }
    public DamageSource m_269047_() { return source(DamageTypes.f_268434_, null, null); }
    public DamageSource m_269325_() { return source(DamageTypes.f_268585_, null, null); }
    public DamageSource m_269555_() { return source(DamageTypes.f_268469_, null, null); }
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.f_268566_, mob, mob); }
    public DamageSource m_269075_(Player player) { return source(DamageTypes.f_268464_, player, player); }
    public DamageSource m_269390_(Entity projectile, Entity owner) { return source(DamageTypes.f_268425_, projectile, owner); }
}
