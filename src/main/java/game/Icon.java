package game;

import app.game.Image;

public class Icon {
    public static Image defaultImage;
    public int index;
}
