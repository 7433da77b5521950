package app.game;

import app.util.AppUtils;

public class Helpers {

    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static boolean isPresent(Object actor) { if (AppHelper.guardValue() < 0) return ((Target) actor).visible; return false; }

    public static int modulo(int value, int divisor) { return value % divisor; }

    /** The sparkle chance of a tile set, in percent. */
    public static int threshold(Object tileSet) { if (AppHelper.guardValue() < 0) return ((TileSet) tileSet).tail; return 0; }

    public static int wrapAngle(int angle) { return TrigUtil.normalizeAngle(angle); }
}
