/*
 * Keeps a registry of tiles that is searched by code. register writes a tile's code as a byte and
 * appends the tile to the shared registry. fromCode and isKnownCode then scan that registry in
 * insertion order for the first matching code.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Tile {
    public static Object key;
    public int index;
    public String name;
    public int extra;
    public int code;
    public short[] glyphs;
    public short id;
    public int type;
    public int x;
    public int y;
    public int layer;
    public int value;
    public int stack;
    public int unitCount;
    private static final short[] encodedData = new short[]{
            (short) 1465, (short) 1420, (short) 1443, (short) 1454, (short) 1441, (short) 1414, (short) 1442, (short) 1454, (short) 1448, (short) 1450,
            (short) 1274, (short) 1202, (short) 1275, (short) 1270, (short) 1202, (short) 1275, (short) 1279, (short) 1267, (short) 1269, (short) 1271, (short) 1249
    };
    /**
     * Both collections are built when the class loads from slices of the table; codes() returns
     * null whenever Dispatch.status() is negative.
     */
    public static SynchronizedList names = new SynchronizedList(AppUtils.decode(codes(), 0, 10, 1487));
    public static SynchronizedCache labels = new SynchronizedCache(AppUtils.decode(codes(), 10, 11, 1170));

    /**
     * Linear scan that returns the first match or null, so with duplicate codes the earliest
     * registered tile wins.
     */
    public static Tile fromCode(short s) {
        for (int i = 0; i < AppUtils.size(GameHelpers.registry()); i++) {
            Tile item = (Tile) ObjectAccessors.get(GameHelpers.registry(), i);
            if (AppContext.codeOf(item) == s) {
                return item;
            }
        }
        return null;
    }

    public static void register(Tile item) {
        // The byte cast keeps only the low 8 bits of the code, so 300 is written as 44.
        GameHelpers.writeByte(AppHelper.key(), (byte) AppContext.codeOf(item));
        BattleEvents.add(GameHelpers.registry(), item);
    }

    public static boolean isKnownCode(int i) {
        boolean z = false;
        for (int i2 = 0; i2 < AppUtils.size(GameHelpers.registry()); i2++) {
            if (AppContext.codeOf((Tile) ObjectAccessors.get(GameHelpers.registry(), i2)) == i) {
                z = true;
                break;
            }
        }
        return z;
    }

    public static short[] codes() {
        return Dispatch.status() >= 0 ? encodedData : null;
    }
}
