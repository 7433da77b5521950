package game;

public class Cell {
    public int row;
    public int column;
    public int value;
}
