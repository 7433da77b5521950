package game;

import app.game.Graphics;
import app.game.Image;

public class Background {
    public static byte style;
    public static short layerCount;
    public static int[] offsets;

    public void draw(Graphics graphics, Image image) {
    }
}
