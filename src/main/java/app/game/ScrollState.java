package app.game;

public class ScrollState {
    public static int top;
    public static int bottom;
}
