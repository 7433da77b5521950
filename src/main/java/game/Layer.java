package game;

import app.game.CanvasWrapper;
import app.game.Image;

public class Layer {
    public Image image;
    public int x;
    public int y;

    public void paint(CanvasWrapper canvas) {
        if (image != null) {
            canvas.drawImage(image, x, y, 0);
        }
    }
}
