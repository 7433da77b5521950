/*
 * Holds a rectangle's position and size, plus one lazily created shared instance that set() moves
 * while copying the x value into currentValue.
 */
package app.game;

public class Bounds {
    public static int currentValue;

    public int x;
    public int y;
    public int height;
    public int width;

    public Bounds(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
    }

    private static Bounds current;

    public static Bounds instance() {
        if (current == null) current = new Bounds(0, 0);
        return current;
    }

    /**
     * Both writes go through instance(), so the first call creates the shared object at (0, 0)
     * before overwriting it.
     */
    public static void set(int first, int second) {
        instance().x = first;
        instance().y = second;
        currentValue = first;
    }
}
