package game;

import app.game.Graphics;

public class Particles {
    public static short maxCount = 64;
    public static int count;

    public static void spawn(int count) {
        Particles.count = Math.min(maxCount, Particles.count + count);
    }

    public static void clear() {
        count = 0;
    }

    public static void draw(Graphics graphics, int x, int y, int width, int height, int color, boolean filled) {
    }
}
