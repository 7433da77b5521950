package app.util;

public class Flags {

    public static int isEnabled() {
        return 1;
    }
}
