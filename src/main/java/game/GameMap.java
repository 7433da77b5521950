package game;

import app.game.Dialog;
import app.game.Image;
import app.game.Tile;

public class GameMap {
    public static int[] tileColors;
    public static Image tileImage;
    public static Picture defaultBackground;
    public String[] tileNames;
    public String[] mapNames;
    public String[][] dialogs;
    public Dialog dialog;
    public Hero player;
    public Picture background;
    public Layer layer;
    public int mapId;
    public int width;
    public int[] tiles;
    public boolean loaded;
    public boolean paused;
    public Tile[] tileSet;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** The index of the tile in this map's tile set, or -1. */
    public int indexOf(Tile tile) {
        if (tileSet != null) {
            for (int i = 0; i < tileSet.length; i++) {
                if (tileSet[i] == tile) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void load() {
        tileSet = TileLoader.loadTiles();
        if (background == null) {
            background = defaultBackground;
        }
        loaded = true;
    }

    public void unload() {
        tileSet = null;
        loaded = false;
    }

    public Layer currentLayer() {
        return layer;
    }
}
