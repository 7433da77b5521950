package app.game;

public class Painter {
    public static int size = 1;

    /** Fills a square of the given color at x, y. */
    public static void draw(Graphics graphics, int x, int y, int color) {
        Graphics.style = color;
        graphics.fillRect(x, y, size, size, false);
    }
}
