package game;

public class Marker {
    public int index;
}
