package game;

import app.game.Tile;

public class TileLoader {
    public static Tile[] tiles = new Tile[0];

    public static Tile[] loadTiles() {
        return tiles;
    }

    public static int tileCount() {
        return tiles.length;
    }
}
