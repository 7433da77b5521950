package app.game;

public class Toggle {

    public int checked;
    public boolean on;
}
