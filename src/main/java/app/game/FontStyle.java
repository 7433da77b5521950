package app.game;

/**
 * The styles text is drawn in.
 */
public class FontStyle {
    public static final FontStyle REGULAR = new FontStyle(false, false);
    public static final FontStyle BOLD = new FontStyle(true, false);
    public static final FontStyle OUTLINE = new FontStyle(false, true);

    public final boolean bold;
    public final boolean outline;

    private FontStyle(boolean bold, boolean outline) {
        this.bold = bold;
        this.outline = outline;
    }
}
