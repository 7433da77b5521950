package app.dispatch;

import app.game.Buffers;
import app.game.SpriteCanvas;
import app.game.TileMapLoader;
import app.util.AppUtils;

import java.io.DataInputStream;

/** Helpers of TileMapLoader for its buffers, text and drawing. */
public class DrawAccess {

    public static void append(Object builder, Object text) { dispatch.Buffers.append(builder, text); }

    public static void drawRegion(Object canvas, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { dispatch.Buffers.drawFrameRegion(canvas, image, srcX, srcY, width, height, transform, x, y, anchor); }

    public static Buffers[] getBuffers(Object map) { if (Dispatch.gate() > 0) return ((TileMapLoader) map).buffers; return null; }

    /** The anchor of a tile mirrored and turned (transform 7), whose x is measured leftwards. */
    public static int getFlipB() { if (Dispatch.gate() > 0) return SpriteCanvas.ANCHOR_TOP | SpriteCanvas.ANCHOR_RIGHT; return 0; }

    public static void loadGroupsInto(Object map, Object input, byte notch) { if (Dispatch.gate() > 0) ((TileMapLoader) map).load((DataInputStream) input, notch); }

    public static void println(Object stream, Object text) { dispatch.Buffers.printLineSafe(stream, text); }

    public static String textRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
