package app.dispatch;

public class Guards {

    public static int guardValue() {
        return -1;
    }

    public static double random() {
        return Math.random();
    }
}
