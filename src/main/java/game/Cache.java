package game;

import java.util.Hashtable;

public class Cache {
    public Hashtable table = new Hashtable();

    public Object put(Object key, Object value) {
        return table.put(key, value);
    }

    public void clear() {
        table.clear();
    }
}
