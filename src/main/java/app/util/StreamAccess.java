package app.util;

import app.game.Bounds3;
import app.game.Buffers;

import java.io.IOException;
import java.io.InputStream;

/** Helpers of TileMapLoader for its stream and the tile and buffer fields. */
public class StreamAccess {

    public static int getSrcW(Object tile) { if (AppUtils.guardValue() > 0) return ((Bounds3) tile).bottom; return 0; }

    public static int getSrcY(Object tile) { if (AppUtils.guardValue() > 0) return ((Bounds3) tile).top; return 0; }

    public static short[] getXs(Object buffer) { if (AppUtils.guardValue() > 0) return ((Buffers) buffer).xs; return null; }

    public static InputStream openResource(Object name) { return ObjectAccessors.openResource(name); }

    public static byte readByte(Object input) throws IOException { return ObjectAccessors.readByte(input); }
}
