package app.game;

import java.util.Hashtable;

/**
 * A {@link Hashtable} whose clear, put and remove run inside a
 * {@code synchronized(this)} block.
 */
public class SynchronizedCache extends Hashtable {
    /**
     * The name is kept only for identification.
     */
    String name;
    public SynchronizedCache(String name ){
        this.name=name;
    }

    @Override
    public void clear() {
        // Only clear, put and remove take the lock here; reads rely on Hashtable's own
        // synchronized methods.
        synchronized (this){
            super.clear();
        }
    }

    @Override
    public Object put(Object key, Object value) {
        synchronized (this){
            return super.put(key, value);
        }
    }

    @Override
    public Object remove(Object key) {
        synchronized (this){
            return super.remove(key);
        }
    }

}
