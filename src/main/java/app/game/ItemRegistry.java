/*
 * Maps item ids to ItemInfo2 entries in the hashtable returned by SharedHelpers.getRegistryItems.
 * registerItem and getItem both key entries by a boxed Short id, so a lookup must use the same key
 * type as registration.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;

public class ItemRegistry {
    private static final short[] shortTable = {1623, 1610, 1627, 1619, 1566, 1610, 1627, 1619, 1614, 1618, 1631, 1610, 1627};
    /**
     * shortTable is declared above, so it is already set when this static initializer decodes its
     * 13 entries; items refers to this same cache object.
     */
    public static SynchronizedCache cache = new SynchronizedCache(CallGuards.decode(getShortTable(), 0, 13, 1598));
    public static java.util.Hashtable items = cache;

    public static void registerItem(ItemInfo2 lvl) {
        GameHelpers.put(
                SharedHelpers.getRegistryItems(),
                new Short(SafeCalls.getId(lvl)),
                lvl);
    }

    public static ItemInfo2 getItem(short itemId) {
        return (ItemInfo2) AppContext.get(SharedHelpers.getRegistryItems(), new Short(itemId));
    }

    public static short[] getShortTable() {
        return SharedHelpers.guard() <= 0 ? shortTable : null;
    }
}
