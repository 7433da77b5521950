package app.game;

public class KeyLayout {
    public static Keyboard keyboard;
    public static int[][] rows;
}
