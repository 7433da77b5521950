package app.game;

/** A figure's frames: the pieces and frames of TileMapLoader, read from the figure's data file, and its image. */
public class SpriteSheet extends TileMapLoader {

    public short[] frame(int index) {
        return getGroup(index);
    }
}
