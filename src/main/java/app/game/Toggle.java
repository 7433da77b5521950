package app.game;

public class Toggle {

    public boolean checked;
    public boolean on;
}
