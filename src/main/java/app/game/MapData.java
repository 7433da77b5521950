package app.game;

import game.Portal;

public class MapData {

    public int width;
    public Portal portal;
    public int height;
    public static short[][] tiles;
    public int depth;
}
