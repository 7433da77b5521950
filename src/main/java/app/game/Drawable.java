package app.game;

public interface Drawable {
    void draw(CanvasWrapper canvas);
}
