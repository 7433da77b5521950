package app.game;

/**
 * A sprite that steps through its frames.
 */
public class AnimatedSprite {
    public int frame;
    public int frameCount = 1;
    public boolean looping;

    /** Steps one frame; a looping sprite starts again after the last, another stops there. */
    public void nextFrame() {
        if (frame + 1 < frameCount) {
            frame++;
        } else if (looping) {
            frame = 0;
        }
    }
}
