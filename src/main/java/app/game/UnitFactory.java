package app.game;

import java.util.HashMap;

public class UnitFactory {
    public static final HashMap<Short, Unit> units = new HashMap<>();

    /** The unit kept under this id, made on first use. */
    public static Unit create(short id) {
        Unit unit = units.get(id);
        if (unit == null) {
            unit = new Unit();
            units.put(id, unit);
        }
        return unit;
    }
}
