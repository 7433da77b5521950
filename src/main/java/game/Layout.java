package game;

public class Layout {
    public static int margin = 4;
    public int width;
    public int height;
    public boolean valid;

    public void apply() {
        valid = true;
    }

    public void invalidate() {
        valid = false;
    }
}
