package game;

import app.game.Graphics;

public class TextStyle {
    public static TextStyle small = new TextStyle(10);
    public static TextStyle medium = new TextStyle(12);
    public static TextStyle large = new TextStyle(16);
    public static TextStyle title = new TextStyle(18);
    public int size;

    public TextStyle(int size) {
        this.size = size;
    }

    public void drawText(Graphics graphics, String text, int x, int y, int anchor, TextStyle outline) {
    }
}
