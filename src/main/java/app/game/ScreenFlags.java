package app.game;

public class ScreenFlags {
    public static boolean closing;
}
