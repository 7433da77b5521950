package game;

public class ScreenArea {
    public static int x;
    public static int y;
    public static int width;
    public static int height;

    public static void set(int x, int y, int width, int height) {
        ScreenArea.x = x;
        ScreenArea.y = y;
        ScreenArea.width = width;
        ScreenArea.height = height;
    }
}
