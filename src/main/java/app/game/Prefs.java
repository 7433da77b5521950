package app.game;

import com.bradetro.dragonball.AppContext;

public class Prefs {
    /** The stored number under name, or fallback when there is none. */
    public static int getInt(int fallback, String name) {
        String value = AppContext.readValue(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
