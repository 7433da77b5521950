package app.dispatch;

import app.game.Bounds3;
import app.game.Buffers;
import app.game.TileMapLoader;
import app.util.AppUtils;

import java.io.IOException;

/** Helpers of TileMapLoader for its shorts, indices and the debug log. */
public class ShortAccess {

    public static short[] getIndices(Object map) { if (Dispatch.gate() > 0) return ((TileMapLoader) map).indices; return null; }

    public static int getSrcH(Object tile) { if (Dispatch.gate() > 0) return ((Bounds3) tile).depth; return 0; }

    public static short[] getYs(Object buffer) { if (Dispatch.gate() > 0) return ((Buffers) buffer).ys; return null; }

    public static void post(Object text) { Dispatch.post(text); }

    public static short readShort(Object input) throws IOException { return Dispatch.readShort(input); }

    public static String textOf(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
