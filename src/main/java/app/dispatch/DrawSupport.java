package app.dispatch;

import app.game.ComposingKeyboard;
import app.game.GameScreen5;
import app.game.Header;
import app.game.LevelRenderer;
import app.game.ScreenLinks;
import app.game.SpriteCanvas;
import app.game.Viewport;
import app.util.ObjectAccessors;

/** Helpers of GameScreen5 for its texts, panel place, portrait parts and level set-up. */
public class DrawSupport {

    public static void appendString(Object builder, Object text) { dispatch.Buffers.append(builder, text); }

    public static void drawImage(Object canvas, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { dispatch.Buffers.drawFrameRegion(canvas, image, srcX, srcY, width, height, transform, x, y, anchor); }

    public static int[] getColumnCounts() { if (Dispatch.gate() > 0) return GameScreen5.upperOffsets; return null; }

    public static int getHeaderOffsetY(Object header) { if (Dispatch.gate() > 0) return ((Header) header).version; return 0; }

    /** The left edge of the narrow-screen panel: the viewport offset the screen sets. */
    public static int getOffsetX() { if (Dispatch.gate() > 0) return Viewport.offsetX; return 0; }

    /** The anchor of the arrow icons: top left. */
    public static int getPaint() { if (Dispatch.gate() > 0) return SpriteCanvas.ANCHOR_TOP | SpriteCanvas.ANCHOR_LEFT; return 0; }

    public static int getPanelTop() { if (Dispatch.gate() > 0) return Viewport.offsetY; return 0; }

    public static String getRootHandle() { if (Dispatch.gate() > 0) return ScreenLinks.okLabel; return null; }

    public static ComposingKeyboard keyboardFor(int slot) { if (Dispatch.gate() > 0) return (ComposingKeyboard) ObjectAccessors.getItem(ComposingKeyboard.keyboards, slot); return null; }

    public static void loadStrings(Object screen, byte[] ids) { if (Dispatch.gate() > 0) ((GameScreen5) screen).loadTiles(ids); }

    public static void putSlot(Object sender, int id) { dispatch.Buffers.sendSafe(sender, id); }

    public static void resetFonts() { if (Dispatch.gate() > 0) LevelRenderer.reset(); }

    /** Selects the level of the map copied in; loading a level reads the world map of the current code instead. */
    public static void setLevel(int level) { if (Dispatch.gate() > 0) LevelRenderer.select(level); }
}
