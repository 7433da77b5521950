package game;

public class Trail {
    public short[] steps;
    public int length;
}
