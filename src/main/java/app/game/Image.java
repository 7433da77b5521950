package app.game;

/** The game package's name for an image; it is an ImageHolder. */
public class Image extends ImageHolder {
}
