// Stand-in for Minecraft 1.21.1's NonNullList.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    protected NonNullList(List<E> list) { this.list = list; }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        Object[] values = new Object[size];
        Arrays.fill(values, Objects.requireNonNull(defaultValue));
        return new NonNullList<>(Arrays.asList((E[]) values));
    }

    /**
     * The default value is ignored and the list can grow, whereas the game's list is fixed in size
     * and keeps the default.
     */
    @SafeVarargs
    public static <E> NonNullList<E> of(E defaultValue, E... elements) { return new NonNullList<>(new ArrayList<>(Arrays.asList(elements))); }

    @Override public E get(int index) { return list.get(index); }
    @Override public E set(int index, E element) { return list.set(index, Objects.requireNonNull(element)); }
    @Override public void add(int index, E element) { list.add(index, Objects.requireNonNull(element)); }
    @Override public int size() { return list.size(); }
}
