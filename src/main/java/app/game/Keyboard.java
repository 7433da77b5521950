package app.game;

public class Keyboard {
    public int mode;
    public boolean visible;

    public void hide() {
        visible = false;
    }
}
