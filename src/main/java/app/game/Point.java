package app.game;

public class Point {
    public int dx;
    public int dy;
    public int z;
    public int flags = 0;
    public int index;
    public int type;
    /** Unit2's spawn points: stage counts up to delay, then slot holds the frame drawn (-1 none). */
    public int stage;
    public int delay;
    public int slot;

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

    public void clear() {
        this.x = 0;
        this.y = 0;
        this.dx = 0;
        this.dy = 0;
        this.z = 0;
        this.flags = 0;
        this.index = 0;
        this.type = 0;
        this.stage = 0;
        this.delay = 0;
        this.slot = 0;
    }
}
