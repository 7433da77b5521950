package app.util;

import app.dispatch.CallGuards;
import app.game.AppHelper;
import app.game.TileMapLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/** Helpers of TileMapLoader for copies, numbers and the error stream. */
public class SystemAccess {

    public static void arraycopy(Object src, int srcPos, Object dest, int destPos, int length) { if (AppUtils.guardValue() > 0) System.arraycopy(src, srcPos, dest, destPos, length); }

    public static PrintStream errorStream() { return AppHelper.errorStream(); }

    public static int getOffset() { return CallGuards.getOffset(); }

    public static void loadInto(Object map, Object input) { if (AppUtils.guardValue() > 0) ((TileMapLoader) map).load((DataInputStream) input); }

    public static int readInt(Object input) throws IOException { return ObjectAccessors.readInt(input); }

    /** One of the 16 group slots. */
    public static int toIndex(int value) { return AppUtils.toIndex(value); }
}
