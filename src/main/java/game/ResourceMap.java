package game;

import java.util.Vector;

public class ResourceMap {
    public Vector entries = new Vector();

    public Object get(Object key) {
        for (int i = 0; i < entries.size(); i++) {
            ResourceEntry entry = (ResourceEntry) entries.elementAt(i);
            if (entry.key.equals(key)) {
                return entry.value;
            }
        }
        return null;
    }

    public ResourceEntry firstEntry() {
        return entries.isEmpty() ? null : (ResourceEntry) entries.firstElement();
    }
}
