package app.game;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * An ImmutableMap over an array with keys and values interleaved: entry i keeps its key at 2*i and
 * its value at 2*i+1. A hash index from key to entry serves get.
 */
final class ArrayImmutableMap extends ImmutableMap {
    private final Object[] entries;
    private final int size;
    private final HashMap index;

    private ArrayImmutableMap(Object[] entries, int size, HashMap index) {
        this.entries = entries;
        this.size = size;
        this.index = index;
    }

    /**
     * Builds the map from the first size entries. A repeated key is recorded as the builder's
     * error (its build then throws); without a builder it throws at once.
     */
    static ArrayImmutableMap create(int size, Object[] entries, ArrayMapBuilder builder) {
        HashMap index = new HashMap(size * 2);
        for (int i = 0; i < size; i++) {
            Object key = entries[2 * i];
            Object value = entries[2 * i + 1];
            MapChecks.checkEntry(key, value);
            Integer previous = (Integer) index.put(key, Integer.valueOf(i));
            if (previous != null) {
                ExceptionBuilder duplicate = new ExceptionBuilder(key, entries[2 * previous.intValue() + 1], value);
                if (builder == null) {
                    throw duplicate.createException();
                }
                builder.error = duplicate;
                index.put(key, previous);
            }
        }
        return new ArrayImmutableMap(entries, size, index);
    }

    @Override
    public Object get(Object key) {
        Integer i = key == null ? null : (Integer) index.get(key);
        return i == null ? null : entries[2 * i.intValue() + 1];
    }

    @Override
    public int size() {
        return index.size();
    }

    @Override
    ImmutableCollection createEntrySet() {
        Object[] set = new Object[size];
        int n = 0;
        for (int i = 0; i < size; i++) {
            Integer at = (Integer) index.get(entries[2 * i]);
            if (at.intValue() == i) {
                set[n++] = new AbstractMap.SimpleImmutableEntry(entries[2 * i], entries[2 * i + 1]);
            }
        }
        return new ImmutableSet(trim(set, n));
    }

    @Override
    ImmutableSet createValues() {
        Object[] values = new Object[size];
        int n = 0;
        for (int i = 0; i < size; i++) {
            if (((Integer) index.get(entries[2 * i])).intValue() == i) {
                values[n++] = entries[2 * i + 1];
            }
        }
        return new ImmutableSet(trim(values, n));
    }

    @Override
    ImmutableSet createKeySet() {
        Object[] keys = new Object[size];
        int n = 0;
        for (int i = 0; i < size; i++) {
            if (((Integer) index.get(entries[2 * i])).intValue() == i) {
                keys[n++] = entries[2 * i];
            }
        }
        return new ImmutableSet(trim(keys, n));
    }

    private static Object[] trim(Object[] array, int n) {
        if (n == array.length) return array;
        Object[] copy = new Object[n];
        System.arraycopy(array, 0, copy, 0, n);
        return copy;
    }
}
