package app.game;

public class CodeNames {
    public static String[] names = new String[0];

    public static String of(int code) {
        return code >= 0 && code < names.length ? names[code] : String.valueOf(code);
    }
}
