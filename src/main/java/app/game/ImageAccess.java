package app.game;

import java.io.DataInputStream;

import app.util.AppUtils;

public class ImageAccess {

    public static ImageHolder getImage(Object map) { if (AppHelper.guardValue() < 0) return ((TileMapLoader) map).image; return null; }

    public static String initialText() { return AppHelper.guardValue() < 0 ? "" : null; }

    /** Reads a map through loadCompact, the flat index layout. */
    public static void readInto(Object map, Object input) { if (AppHelper.guardValue() < 0) ((TileMapLoader) map).loadCompact((DataInputStream) input); }

    public static String textPart(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
