package app.game;

public class Viewport {

    public static int offsetX;
    public static int offsetY;
    public static int width;
    public static int height;

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }
}
