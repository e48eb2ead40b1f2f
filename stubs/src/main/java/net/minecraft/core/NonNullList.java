// Stand-in for Minecraft's NonNullList: a fixed-size list filled with a default value.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) { this.list = list; }

    /**
     * Unlike Minecraft, a null fill is accepted and clear() cannot refill.
     */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<>(Arrays.asList((E[]) a));
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, java.util.Objects.requireNonNull(e)); }
    @Override public int size() { return list.size(); }
}
