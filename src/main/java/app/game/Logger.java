package app.game;

import java.util.Vector;

public class Logger {
    public static final Vector<Object> entries = new Vector<>();

    public static void log(Object value) {
        entries.addElement(value);
    }

    public static void clear() {
        entries.removeAllElements();
    }
}
