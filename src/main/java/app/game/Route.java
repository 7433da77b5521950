package app.game;

public class Route {

    public int[] points;
    public int status;
    public int length;
    public int start;
    public boolean looped;
}
