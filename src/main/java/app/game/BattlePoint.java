package app.game;

/**
 * Holds a frame offset as posX and posY, together with a depth.
 */
public class BattlePoint {
    public int posX;
    public int posY;
    public int depth;
}
