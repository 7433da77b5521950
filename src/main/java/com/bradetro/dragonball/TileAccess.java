package com.bradetro.dragonball;

import app.game.Bounds3;
import app.game.TileMapLoader;
import app.util.AppUtils;

/** Helpers of TileMapLoader for its tiles. */
public class TileAccess {

    public static Bounds3[] getTiles(Object map) { if (AppContext.gate() < 0) return ((TileMapLoader) map).tiles; return null; }

    public static String stringAt(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    /** The tile's id, read first from the stream into left. */
    public static int typeOf(Object tile) { if (AppContext.gate() < 0) return ((Bounds3) tile).left; return 0; }
}
