package app.game;

import java.util.Vector;

/**
 * A {@link Vector} whose add, insert and remove methods run inside a
 * {@code synchronized(this)} block.
 */
public class SynchronizedList extends Vector {
    /**
     * The name is set once in the constructor and not used by the list operations.
     */
    public String name;

    /** The unit with that id, or null. */
    public synchronized Unit2 findById(int id) {
        for (int i = 0; i < size(); i++) {
            Object o = elementAt(i);
            if (o instanceof Unit2 && ((Unit2) o).id == id) {
                return (Unit2) o;
            }
        }
        return null;
    }

    public SynchronizedList(String name) {
        this.name = name;
    }

    /**
     * Only these mutators take the lock explicitly; other Vector methods keep their own
     * synchronization.
     */
    public void insertElementAt(Object obj, int index) {
        synchronized (this){
            super.insertElementAt(obj, index);
        }
    }
    public void removeElementAt(int index) {
        synchronized (this) {
            super.removeElementAt(index);
        }
    }

    public boolean removeElement(Object obj) {
        synchronized (this) {
            return super.removeElement(obj);
        }
    }
    public void addElement(Object obj) {
        synchronized (this){
            super.addElement(obj);
        }
    }
    @Override
    public void removeAllElements() {
        synchronized (this){
            super.removeAllElements();
        }
    }
}
