package app.game;

public class Screen {

    public static String title;

    public void paint(Graphics a0) {
    }

    public void show() {
    }
}
