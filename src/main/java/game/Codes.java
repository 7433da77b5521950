package game;

public class Codes {
    /** Codes are the non-negative values. */
    public static boolean isValid(int code) {
        return code >= 0;
    }
}
