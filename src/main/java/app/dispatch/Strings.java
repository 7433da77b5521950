package app.dispatch;

public class Strings {

    public static int guardValue() {
        return 1;
    }

    public static int phase() {
        return 1;
    }
}
