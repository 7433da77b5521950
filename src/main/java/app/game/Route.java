package app.game;

public class Route {

    public byte[] points;
    public int status;
    public int length;
    public int start;
    public boolean looped;
}
