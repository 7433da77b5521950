package app.game;

/**
 * A label paired with an integer value.
 */
public class NamedValue {

    /** Label text. */
    public String label;

    /** Numeric value associated with the label. */
    public int value;

}
