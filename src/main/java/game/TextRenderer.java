package game;

import app.game.CanvasWrapper;
import app.game.GlyphFont;

public class TextRenderer {
    /** Draws the text centred in the box, in the font's size and the canvas colour. */
    public static void draw(CanvasWrapper canvas, String text, int x, int y, int width, int height, GlyphFont font) {
        int size = (int) font.paint.getTextSize();
        canvas.drawText(text, x, y + (height - size) / 2, width, size, canvas.getColor());
    }
}
