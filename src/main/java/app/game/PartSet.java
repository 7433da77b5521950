package app.game;

public class PartSet {
    public Piece[] pieces;
}
