// Stand-in for Minecraft's Holder: a registered value with its key.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final Supplier<ResourceKey<T>> key;
        private final T value;

        /** Host: the key is read when asked, so it may come from a registration made later. */
        public Reference(Supplier<ResourceKey<T>> key, T value) { this.key = key; this.value = value; }

        public ResourceKey<T> m_205785_() { return key.get(); }
        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key.get()); }
    }
}
