package app.game;

public class ViewState {
    public boolean visible;
    public int alpha;
}
