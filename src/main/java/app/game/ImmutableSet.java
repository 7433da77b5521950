package app.game;

import java.util.Set;

/** A read-only set over a fixed array of distinct elements. */
public class ImmutableSet extends ImmutableCollection implements Set {

    ImmutableSet(Object[] elements) {
        super(elements);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Set)) return false;
        Set set = (Set) other;
        return set.size() == size() && containsAll(set);
    }

    @Override
    public int hashCode() {
        return SetHashing.hashOf(this);
    }
}
