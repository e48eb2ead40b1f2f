// Stand-in for Minecraft's Holder: a registered value's key.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final Supplier<ResourceKey<T>> key;

        /** Host: the key is read when asked, so it may come from a registration made later. */
        public Reference(Supplier<ResourceKey<T>> key) { this.key = key; }

        public ResourceKey<T> m_205785_() { return key.get(); }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key.get()); }
    }
}
