package app.game;

public class Hud {

    public boolean[] flags;
    public static boolean visible;
    public static int height;
    public static boolean expanded;
    public static boolean blinking;

    public void paint(CanvasWrapper a0) {
    }

    public static void draw(Graphics a0) {
    }

    public static void select(int a0) {
    }
}
