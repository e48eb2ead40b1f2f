// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    /** The vanilla tag contents for the types defined here (is_fall: fall; is_projectile: thrown). */
    private static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = Map.of(
            DamageTypeTags.f_268549_, Set.of(DamageTypes.f_268671_), DamageTypeTags.f_268524_, Set.of(DamageTypes.f_268425_));
    private final Holder<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
    public Holder<DamageType> m_269150_() { return type; }
    public Entity m_7640_() { return direct; }
    public Entity m_7639_() { return causing; }
    public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203543_().map(TAGS.getOrDefault(tag, Set.of())::contains).orElse(false); }
}
