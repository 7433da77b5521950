package app.game;

/**
 * Color arithmetic and the shared color swatch.
 */
public class Colors {
    public static Image swatch;

    /** The mean of two RGB colors, channel by channel. */
    public static int blend(int first, int second) {
        int r = (((first >> 16) & 0xff) + ((second >> 16) & 0xff)) / 2;
        int g = (((first >> 8) & 0xff) + ((second >> 8) & 0xff)) / 2;
        int b = ((first & 0xff) + (second & 0xff)) / 2;
        return (first & 0xff000000) | (r << 16) | (g << 8) | b;
    }

    /** The color at half brightness. */
    public static int darken(int color) {
        return (color & 0xff000000) | ((color >> 1) & 0x7f7f7f);
    }
}
