package game;

public class Banner {
    public Picture picture;
    public String text;
    public StatusBar statusBar;
    public int offset;

    /** Scrolls the banner by one step. */
    public void update() {
        offset++;
    }
}
