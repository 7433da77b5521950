package app.game;

public class ScreenMetrics {
    public static int density;
}
