package app.game;

/** The board mode GameBoard draws at start. */
public class ModeSettings {
    public static byte mode;
}
