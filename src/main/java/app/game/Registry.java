package app.game;

import java.util.HashMap;

public class Registry {
    public static Monster boss;
    private final HashMap<Integer, Object> values = new HashMap<>();

    public void put(int key, Object value) {
        values.put(key, value);
    }
}
