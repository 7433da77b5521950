package app.game;

public class Point {
    public int dx;
    public int dy;
    public int z;
    public int flags = 0;

    /**
     * x and y are set by both constructors; dx, dy, z and flags keep their defaults.
     */
    public int x, y;

    public Point() {
        this.x = 0;
        this.y = 0;
    }

    public Point(int px, int py) {
        this.x = px;
        this.y = py;
    }
}
