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

    public static Settings getInstance() {
        if (instance == null) instance = new Settings();
        return instance;
    }

    public void save(StoreRecord record) {
    }
}
