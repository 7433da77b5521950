package app.game;

/** GameScene's name for an image; it is an ImageHolder. */
public class GameImage extends ImageHolder {
}
