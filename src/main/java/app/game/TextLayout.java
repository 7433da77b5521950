package app.game;

/**
 * Mutable holder of the text and layout values for one entry.
 */
public class TextLayout {
    public String[] lines;

    public String caption = AppHelper.emptyString();
    public String prefix = AppHelper.emptyString();
    public String footerText;
    public String hint;
    public String text;
    public int width;
    public static boolean enabled;

    public int rowHeight;

    /**
     * Position where the text starts; 0 means from the beginning.
     */
    public int startOffset = 0;

    /**
     * Defaults to 50 until a caller sets it.
     */
    public int maxLength = 50;

    public int lineCount;

    public int columnIndex;

    public int index;

    public int mode = 0;
}
