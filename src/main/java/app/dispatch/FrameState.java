package app.dispatch;

import app.game.AppHelper;
import app.game.CanvasWrapper;
import app.game.ComposingKeyboard;
import app.game.GameScreen5;
import app.game.GlyphFont;
import app.game.Header;
import app.game.ImageHolder;
import app.game.PanelSupport;
import app.game.ScreenLinks;
import app.game.TileGroup;
import app.game.Viewport;
import app.util.ObjectAccessors;

import java.io.IOException;

/** Helpers of GameScreen5 for its frame, selection, headers and stream reads. */
public class FrameState {

    public static void beginFrame(Object canvas) { if (Dispatch.gate() > 0) ((CanvasWrapper) canvas).reset(); }

    public static void drawText(Object font, Object canvas, Object text, int x, int y, int anchor, int color) { if (Dispatch.gate() > 0) ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor, color); }

    /** The x the canvas is translated by, so the draw can translate back. */
    public static int getCellSize(Object canvas) { if (Dispatch.gate() > 0) return ((CanvasWrapper) canvas).translateX; return 0; }

    public static byte[] getColumnSizes() { if (Dispatch.gate() > 0) return ScreenLinks.columnSizes; return null; }

    public static Header[] getHeaderArray(Object group) { if (Dispatch.gate() > 0) return ((TileGroup) group).headers; return null; }

    public static int getHeaderOffsetX(Object header) { return Dispatch.headerX(header); }

    public static ImageHolder getIconImage() { if (Dispatch.gate() > 0) return ComposingKeyboard.cursorImage; return null; }

    public static String[] getLabels() { if (Dispatch.gate() > 0) return ScreenLinks.labels; return null; }

    public static int getSelectedIndex() { if (Dispatch.gate() > 0) return GameScreen5.selectedRow; return 0; }

    public static String getTooShortMessage() { if (Dispatch.gate() > 0) return PanelSupport.tooShortMessage; return null; }

    public static boolean isBlank(Object text) { return AppHelper.isEmpty((String) text); }

    public static int nextRandom() { return Dispatch.nextRandom(); }

    public static int readInt(Object input) { return ObjectAccessors.readInt(input); }

    public static short readShort(Object input) throws IOException { return Dispatch.readShort(input); }

    public static void setViewport(int width, int height) { if (Dispatch.gate() > 0) { Viewport.width = width; Viewport.height = height; } }

    public static void showLayer(Object keyboard, int layer) { Dispatch.addToLayer(keyboard, layer); }
}
