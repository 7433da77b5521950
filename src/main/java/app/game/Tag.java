package app.game;

/**
 * Holds a label with a rank and a code; ClockTime picks one by unit index.
 */
public class Tag {
    public String label;
    public int rank;
    public int code;
    public int length;
}
