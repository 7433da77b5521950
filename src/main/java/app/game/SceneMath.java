package app.game;

public class SceneMath {
    /** Packs two 16-bit values into one int, the first in the high half. */
    public static int combine(int first, int second) {
        return (first << 16) | (second & 0xffff);
    }
}
