// Stand-in for Forge's ForgeRegistry: the registry implementation, one per registry name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new HashMap<>();
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /** Host: the registry named by the key (e.g. Registries.f_256976_), made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>());
    }

    @Override public void register(ResourceLocation key, V value) {
        if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
        keys.put(value, key);
    }
    /**
     * An unknown key gives null here; Forge's defaulted registries return their default value
     * instead.
     */
    @Override public V getValue(ResourceLocation key) { return values.get(key); }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }
}
