package app.game;

public class TextMetrics {

    public static int widthOf(String a0) {
        return 0;
    }

    public static int measure(int a0, int a1, String a2) {
        return 0;
    }
}
