package app.game;

/** A named synchronized list of records. */
public class RecordList extends SynchronizedList {

    private static final java.util.Vector<RecordList> all = new java.util.Vector<>();

    public int size;

    public RecordList(String name) {
        super(name);
        all.addElement(this);
    }

    public RecordList(int capacity) {
        this((String) null);
        ensureCapacity(capacity);
    }

    public void addElement(Object obj) {
        super.addElement(obj);
        size = super.size();
    }

    public boolean removeElement(Object obj) {
        boolean removed = super.removeElement(obj);
        size = super.size();
        return removed;
    }

    public void removeAllElements() {
        super.removeAllElements();
        size = 0;
    }

    /** Empties every list made so far. */
    public static void clearAll() {
        for (int i = 0; i < all.size(); i++) {
            all.elementAt(i).removeAllElements();
        }
    }

    /** Copies the records into the target list. */
    public void saveTo(Object target) {
        synchronized (this) {
            for (int i = 0; i < size(); i++) ((java.util.Vector) target).addElement(elementAt(i));
        }
    }

    /** Draws each record that draws itself on a Canvas2, in order. */
    public void draw(Canvas2 canvas) {
        synchronized (this) {
            for (int i = 0; i < size(); i++) {
                Object o = elementAt(i);
                if (o instanceof Enemy) ((Enemy) o).draw(canvas);
            }
        }
    }
}
