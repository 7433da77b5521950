package app.game;

public class GridCell {
    public short code;
    public int value;
}
