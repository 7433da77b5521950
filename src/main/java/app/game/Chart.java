package app.game;

public class Chart {
    public int[] values;
    public boolean dirty;
}
