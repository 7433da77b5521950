package app.game;

import android.graphics.Paint;

/**
 * Lines of text drawn as one block.
 */
public class TextBlock {
    public static byte[] buffer;
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    public String[] lines;
    public int length;
    public int x;
    public int y;
    public int lineHeight = 14;

    public void draw(Graphics graphics) {
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.length; i++) {
            graphics.drawString(lines[i], x, y + i * lineHeight, 0, PAINT);
        }
    }
}
