package app.game;

import java.util.Iterator;
import java.util.Set;

public final class SetHashing {

    /** The hash code the Set contract asks for: the sum of the elements' hash codes. */
    public static int hashOf(Set set) {
        int hash = 0;
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            Object o = it.next();
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }
}
