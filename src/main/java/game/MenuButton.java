package game;

import app.game.CanvasWrapper;

public class MenuButton {
    public int id;
    public boolean pressed;
    public int state;

    public void draw(CanvasWrapper canvas, int x, int y, int width, int height, int color, boolean highlighted) {
        canvas.paint.setColor(color);
        if (highlighted || pressed) {
            canvas.fillRect(x, y, width, height);
        } else {
            canvas.drawRect(x, y, width, height);
        }
    }
}
