package app.game;

public class TileInfo {
    public int width;
    public int height;
    public int offset;
}
