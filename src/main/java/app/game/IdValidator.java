package app.game;

import app.util.ObjectAccessors;

public class IdValidator {
    public static boolean isValid(int i) {
        return ObjectAccessors.isValidId(i);
    }
}
