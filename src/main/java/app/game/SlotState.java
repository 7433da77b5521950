package app.game;

import app.dispatch.Dispatch;

/**
 * Holder of an image reference and a few bookkeeping values.
 */
public class SlotState {
    public ImageHolder image;

    /**
     * This is -1 for an empty slot and 0 once an image is given.
     */
    public long handle=-1;

    public int index= 0;

    public long size=0;

    public byte type = 1;

    /** Seconds since the epoch of the last access; DiskCache purges by it. */
    public long lastAccess;

    /** Accesses left before a missing image is requested again. */
    public int countdown;

    public int value;

    /**
     * Each slot records its creation time when it is built.
     */
    public long stamp = Dispatch.now();

    public SlotState() {
    }

    public SlotState(ImageHolder i, byte q) {
        image = i;
        handle = 0L;
        type = q;
    }

    /** The cached slot of that name; the charset is the one its name was encoded with. */
    public static SlotState find(String name, String charset) {
        return DiskCache.getSlot(name, DiskCache.cache);
    }
}
