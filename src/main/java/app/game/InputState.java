package app.game;

public class InputState {
    public static boolean active;
    public Keyboard keyboard;
}
