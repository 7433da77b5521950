package app.game;

public class Viewport {

    public static int offsetX;
    public static int offsetY;

    public static int getWidth() {
        return 0;
    }

    public static int getHeight() {
        return 0;
    }
}
