package app.game;

/**
 * A label paired with an integer value.
 */
public class NamedValue {

    public String name;
    public GameStrings strings;
    public String text;

    /** Label text. */
    public String label;

    /** Numeric value associated with the label. */
    public int value;

    public void draw(int x, int y, Canvas2 canvas) {
        canvas.drawText(label + " " + value, x, y, 0, new android.graphics.Paint());
    }
}
