// Stand-in for Forge's LazyOptional: a maybe-present value resolved on first use.
package net.minecraftforge.common.util;

import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private T resolve() {
        // A null result counts as absent and the supplier runs again on the next call, where
        // Forge's LazyOptional throws IllegalStateException instead.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }
    public boolean isPresent() { return resolve() != null; }
    public T orElse(T other) { T v = resolve(); return v != null ? v : other; }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T v = resolve();
        if (v == null) return empty();
        U u = mapper.apply(v);
        return u == null ? empty() : new LazyOptional<>(() -> u);
    }
}
