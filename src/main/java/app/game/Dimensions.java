/*
 * A plain holder whose fields are set and read by other code. describe prints left,top followed by
 * widthxheight, so left 10, top 20, width 30, height 40 gives 10,20,30x40.
 */
package app.game;

/**
 * Bounds, center, size, padding and baseline values.
 */
public class Dimensions {
    public String label;
    public static int spacing;

    public int right;
    public int left;
    public int top;
    public int bottom;

    // Center coordinates
    public int centerX;
    public int centerY;

    // Size
    public int height;
    public int width;

    // Padding
    public int paddingTop;
    public int paddingLeft;
    public int paddingBottom;
    public int paddingRight;

    public int baseline;

    public String describe() {
        return left + "," + top + "," + width + "x" + height;
    }
}
