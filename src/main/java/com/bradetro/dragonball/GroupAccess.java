package com.bradetro.dragonball;

import app.game.Bounds3;
import app.game.SpriteCanvas;
import app.game.TileMapLoader;
import app.util.AppUtils;

/** Helpers of TileMapLoader for its groups, tile sources and errors. */
public class GroupAccess {

    /** The anchor of a mirrored tile, whose x is measured leftwards. */
    public static int getFlipA() { if (AppContext.gate() < 0) return SpriteCanvas.ANCHOR_TOP | SpriteCanvas.ANCHOR_RIGHT; return 0; }

    public static short[][] getGroups(Object map) { if (AppContext.gate() < 0) return ((TileMapLoader) map).groups; return null; }

    public static int getSrcX(Object tile) { if (AppContext.gate() < 0) return ((Bounds3) tile).right; return 0; }

    public static void report(Object e) { AppContext.logError(e); }

    public static String textAt(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
