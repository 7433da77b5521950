package app.game;

public class InputScreen {
    public static boolean active;
    public ComposingKeyboard keyboard;
}
