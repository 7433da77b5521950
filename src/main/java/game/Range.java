package game;

public class Range {
    public int min;
    public int max;
}
