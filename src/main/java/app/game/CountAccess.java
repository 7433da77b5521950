package app.game;

public class CountAccess {

    /** The loader's sprite type, set by Sprite. */
    public static int getCount(Object map) { if (AppHelper.guardValue() < 0) return ((TileMapLoader) map).type; return 0; }
}
