package app.game;

public class Size {
    public int value;
}
