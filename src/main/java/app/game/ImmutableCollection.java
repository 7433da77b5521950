package app.game;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/** A read-only collection over a fixed array; every mutator throws UnsupportedOperationException. */
public class ImmutableCollection extends AbstractCollection implements Serializable {
    final Object[] elements;

    ImmutableCollection(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableList(Arrays.asList(elements)).iterator();
    }

    @Override
    public int size() {
        return elements.length;
    }
}
