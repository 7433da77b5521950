package app.game;

import game.StoreRecord;

public class Settings {

    public static Settings instance;

    public int[] values;
    public static PatternRecord defaultPattern;
    public static boolean enabled;
    public static boolean loaded;

    public boolean apply(Actor a0, Packet a1) {
        return false;
    }

    public void select(byte a0) {
    }

    /** The values set while the game runs, by key. */
    static final java.util.Map<String, Object> store = new java.util.HashMap<String, Object>();

    public static int getInt(String a0) {
        synchronized (store) {
            Object value = store.get(a0);
            return value instanceof Integer ? (Integer) value : 0;
        }
    }

    public static void putInt(String key, int value) {
        synchronized (store) {
            store.put(key, value);
        }
    }

    public static void setValue(String key, String value) {
        synchronized (store) {
            store.put(key, value);
        }
    }

    public static Settings getInstance() {
        if (instance == null) instance = new Settings();
        return instance;
    }

    public void save(StoreRecord record) {
    }
}
