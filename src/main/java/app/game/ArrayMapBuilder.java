/*
 * Collects key-value pairs into one flat array, with each key at an even index and its value right
 * after it. put grows the array when needed, runs MapChecks.checkEntry on the pair, then appends
 * it. build hands the count, the array and the builder itself to ArrayImmutableMap.create. It
 * throws the exception built from the error field if that field is set either before or after
 * creation, because creation receives the builder and may set it.
 */
package app.game;

public final class ArrayMapBuilder {
    /**
     * Holds size pairs in the first 2*size slots; the initial length gives room for four pairs.
     */
    Object[] entries = new Object[8];
    ExceptionBuilder error;
    int size = 0;

    public static int getSize(Object builder) {
        return app.dispatch.CallGuards.guardLevel() < 0 ? ((ArrayMapBuilder) builder).size : 0;
    }

    public static ArrayImmutableMap createMap(int size, Object entries, Object builder) {
        return app.util.AppUtils.utilState() > 0 ? ArrayImmutableMap.create(size, (Object[]) entries, (ArrayMapBuilder) builder) : null;
    }

    public static ExceptionBuilder getError(Object builder) {
        return com.bradetro.dragonball.StaticHelpers.currentState() < 0 ? ((ArrayMapBuilder) builder).error : null;
    }

    public static IllegalArgumentException buildError(Object error) {
        return app.dispatch.StringDecoderE.decoderState() > 0 ? ((ExceptionBuilder) error).createException() : null;
    }

    public static void checkEntry(Object key, Object value) {
        if (app.util.AppUtils.utilState() > 0) {
            MapChecks.checkEntry(key, value);
        }
    }

    public static Object[] getEntries(Object builder) {
        return app.dispatch.CallGuards.guardLevel() <= 0 ? ((ArrayMapBuilder) builder).entries : null;
    }

    public final ArrayMapBuilder put(Object key, Object value) {
        int newSize = getSize(this) + 1;
        // Two slots per pair, so the third put needs six slots.
        int required = newSize + newSize;
        Object[] current = getEntries(this);
        if (required > current.length) {
            // grow by half, or to the next power of two when that is not enough
            int grown = current.length + (current.length >> 1) + 1;
            int capacity = grown;
            if (grown < required) {
                // When growing by half falls short, capacity becomes twice the highest power of
                // two not above required-1; required 100 gives 64*2 = 128.
                int highest = app.dispatch.CallGuards.highestOneBit(required - 1);
                capacity = highest + highest;
            }

            // Doubling can wrap to a negative int, so the capacity is clamped to the largest int.
            if (capacity < 0) {
                capacity = Integer.MAX_VALUE;
            }

            this.entries = com.android.billingclient.api.SharedHelpers.copyOf(current, capacity);
        }

        checkEntry(key, value);
        // Read again because the array may have been replaced by the growth step above.
        current = getEntries(this);
        int oldSize = getSize(this);
        int index = oldSize + oldSize;
        current[index] = key;
        current[index + 1] = value;
        this.size = oldSize + 1;
        return this;
    }

    public final ImmutableMap build() {
        if (getError(this) != null) {
            throw buildError(getError(this));
        } else {
            ArrayImmutableMap map = createMap(getSize(this), getEntries(this), this);
            if (getError(this) != null) {
                throw buildError(getError(this));
            } else {
                return map;
            }
        }
    }
}
