package app.game;

/** One of a figure's items, in its slot: one of the kind of item that its info describes. */
public class ItemEntry extends Item {

    public ItemEntry(short id) {
        info = ItemInfo2.get(id) != null ? ItemInfo2.get(id) : new ItemInfo2(id, (byte) 0, (byte) 0, "", "", (byte) 0, 0, (short) 0, (short) 0, false);
        stack = 1;
    }
}
