package app.game;

public class Panel {

    public int width;
    public int height;
    public int textCount;
    public boolean scrollable;
    public int lineCount;
    public String[] lines;
    public String[][] table;
    public SynchronizedList entries;
    public Image background;

    public void paint(Graphics a0) {
    }

    public void reset() {
    }

    public void scrollDown() {
    }

    public void scrollUp() {
    }

    public void paint(CanvasWrapper a0) {
    }

    public void draw(Graphics a0, int a1, int a2, int a3, int a4) {
    }
}
