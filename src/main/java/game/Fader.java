package game;

public class Fader {
    public int alpha = 255;
    public int step = 16;

    /** Lowers the alpha by one step, down to 0. */
    public void fade() {
        alpha = Math.max(0, alpha - step);
    }
}
