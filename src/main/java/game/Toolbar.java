package game;

import app.game.Button;

public class Toolbar {
    public static Toolbar instance;
    public Button button;
    public boolean visible;

    public static Toolbar getInstance() {
        if (instance == null) {
            instance = new Toolbar();
        }
        return instance;
    }

    public void show() {
        visible = true;
    }
}
