package app.game;

public class ItemPanel {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
