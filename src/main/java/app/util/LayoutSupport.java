package app.util;

import app.game.BattleHud;
import app.game.CanvasWrapper;
import app.game.ComposingKeyboard;
import app.game.GameScreen5;
import app.game.LevelRenderer;
import app.game.SynchronizedList;
import app.game.Viewport;

/** Helpers of GameScreen5 for its layout, tile lists and text. */
public class LayoutSupport {

    public static String decodeLabel(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static void drawHud(Object keyboard, Object canvas) { if (AppUtils.guardValue() > 0) ((ComposingKeyboard) keyboard).draw((CanvasWrapper) canvas); }

    public static void drawOverlay(int color, Object canvas, Object text, int x, int y, int anchor) { if (AppUtils.guardValue() > 0) SafeCalls.getFont().drawString((CanvasWrapper) canvas, (String) text, x, y, anchor, color); }

    public static void drawSpriteFrame(Object canvas, int sprite, int x, int y, int flags, int anchor) { AppUtils.drawSprite(canvas, sprite, x, y, flags, anchor); }

    public static void flushLayout() { AppUtils.flushFrame(); }

    /** The left edge of the narrow-screen panel: the viewport offset the screen sets. */
    public static int getLayoutX() { if (AppUtils.guardValue() > 0) return Viewport.offsetX; return 0; }

    public static SynchronizedList[] getLists() { if (AppUtils.guardValue() > 0) return GameScreen5.tileLists; return null; }

    public static int getRowLength(Object list) { if (AppUtils.guardValue() > 0) return ((SynchronizedList) list).size(); return 0; }

    public static Object getSlots(Object keyboard) { if (AppUtils.guardValue() > 0) return ComposingKeyboard.labels; return null; }

    /** The cell buffer of the map chosen, which loadLevelData allocates just before it fills it. */
    public static int[] getTileBuffer() { if (AppUtils.guardValue() > 0) return LevelRenderer.tileFlags; return null; }

    public static long getTimeStamp() { return ObjectAccessors.currentTime(); }

    public static boolean hitTest(int x, int y, int width, int height) { return AppUtils.hitTest(x, y, width, height); }

    public static void initBytes(byte[] ids) { if (AppUtils.guardValue() > 0) GameScreen5.loadMaps(ids); }

    public static void setPanelTile(Object tile, Object canvas) { if (AppUtils.guardValue() > 0) ((BattleHud) tile).draw((CanvasWrapper) canvas); }

    public static void showMessage(Object text) { AppUtils.showMessage(text); }
}
