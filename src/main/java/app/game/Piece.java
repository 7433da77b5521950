package app.game;

/** One part image of a Monster label, with its offsets. */
public class Piece {
    public short imageId;
    public int offset;
    public int baseY;
}
