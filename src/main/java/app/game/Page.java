package app.game;

public class Page {
    public int index;
}
