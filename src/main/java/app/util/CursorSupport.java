package app.util;

import app.game.AppHelper;
import app.game.ComposingKeyboard;
import app.game.GameScreen5;
import app.game.Header;

/** Helpers of GameScreen5 for its selection, portrait parts and screen changes. */
public class CursorSupport {

    public static int getRowSign() {
        return 1;
    }

    public static void commitAll() { SafeCalls.commitScroll(); }

    public static String decodeName(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static void drawSpriteScaled(Object canvas, int sprite, int x, int y, int anchor) { AppUtils.drawSprite(canvas, sprite, x, y, 0, anchor); }

    public static short getHeaderImage(Object header) { if (getRowSign() > 0) return ((Header) header).length; return (short) 0; }

    public static int[][] getRowCounts() { if (getRowSign() > 0) return GameScreen5.rowCounts; return null; }

    public static boolean isStarted() { return AppUtils.isEngineStarted(); }

    /** A new selection loads the selected map into the level. */
    public static void moveCursor(Object screen) { if (getRowSign() > 0) ((GameScreen5) screen).loadLevelData(); }

    public static int resolve(Object keyboard) { if (getRowSign() > 0) return ((ComposingKeyboard) keyboard).width; return 0; }

    public static void switchTo(Object screen) { AppHelper.openScreen(screen); }
}
