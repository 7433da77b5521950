package game;

import app.game.CanvasWrapper;

public class Frame {
    public int color;

    public void draw(int x, int y, int width, int height, CanvasWrapper canvas) {
        canvas.paint.setColor(color);
        canvas.drawRect(x, y, width, height);
    }
}
