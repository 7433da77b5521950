package app.game;

/**
 * x and y are set by the constructor; value stays 0 until assigned.
 */
public class Point2 {
    public int value;
    public int x;
    public int y;
    public int index;

    /** Moves on to the next frame. */
    public void update() {
        index++;
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
