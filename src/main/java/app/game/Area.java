package app.game;

public class Area {
    public int width;
    public int height;

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }
}
