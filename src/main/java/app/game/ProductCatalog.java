/*
 * Keeps a static integer map under its own lock, runs the guarded startup setup, and performs six
 * key checks. setupAll runs each setup helper whose guard returns true, in a fixed order, always
 * with SupportUtils.getContext(). Each check looks up a key through StaticHelpers.lookup. On -1 it
 * reports a string built from a slice of the shared short array. Otherwise it sends a command
 * unless a flag is set. Instances are read through AppContext.currentInstance().
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class ProductCatalog {
    public static boolean needsApp;

	public static ProductCatalog instance;
	public static android.content.Context context;
	public static boolean needsSupport;
	public static boolean needsObjects;
	public static boolean needsGame;
	public static boolean loaded;
	public static boolean needsUtils;
	/** Values by key (-1 when a key is missing), as the catalog holds them. */
	static final java.util.Map<Integer, Integer> values = new java.util.HashMap<Integer, Integer>();
	public int size;

	public static void setup(android.content.Context c) {
		context = c;
	}

	/**
	 * setup, setupUtils and setupExtras all overwrite the same static context, so the last call
	 * wins.
	 */
	public static void setupUtils(android.content.Context c) {
		context = c;
	}

	public static void setupExtras(android.content.Context c) {
		context = c;
	}

	/**
	 * Reads under the map's lock. A missing key gives -1, so a stored -1 cannot be told apart from
	 * an absent key.
	 */
	public static int lookup(int key) {
		synchronized (values) {
			Integer value = values.get(key);
			return value != null ? value : -1;
		}
	}

	/**
	 * Saves a snapshot of the map size in this instance. It goes stale if the map changes later.
	 */
	public void load() {
		synchronized (values) {
			this.size = values.size();
		}
	}

	/**
	 * The map is static, so this clears it for every instance, then zeroes only this instance's
	 * size.
	 */
	public void refresh() {
		synchronized (values) {
			values.clear();
			this.size = 0;
		}
	}


	/**
	 * Always returns AppContext.currentInstance(). When that is null, a new catalog is stored in
	 * the static instance field first.
	 */
	public static ProductCatalog getInstance() {
		if (AppContext.currentInstance() == null) {
			instance = new ProductCatalog();
			return AppContext.currentInstance();
		} else {
			return AppContext.currentInstance();
		}
	}

	/**
	 * The six guards are tested independently, so any mix of setups can run. Each setup that runs
	 * gets a fresh SupportUtils.getContext() call.
	 */
	public static void setupAll() {
		if (StaticHelpers.needsSupport()) {
			AppHelper.setupSupport(SupportUtils.getContext());
		}
		
		if (CallGuards.needsObjects()) {
			ObjectAccessors.setupObjects(SupportUtils.getContext());
		} 
		
		if (CallGuards.needsGame()) {
			SharedHelpers.setupCatalog(SupportUtils.getContext());
		}
		if (StaticHelpers.needsUtils()) {
			AppUtils.setupUtils(SupportUtils.getContext());
		}
		if (AppHelper.needsApp()) {
			StaticHelpers.setupStatic(SupportUtils.getContext());
		}
		if (SharedHelpers.isCatalogLoaded()) {
			AppUtils.setupExtras(SupportUtils.getContext());
		}
	}
	
	/**
	 * The six checks follow one pattern. A lookup result of -1 reports a message decoded from a
	 * slice of the array, given as offset and length. Otherwise, if the flag is missing, a command
	 * is sent using the lookup of the check's own key.
	 */
	public void checkFirst() {
		int compare = StaticHelpers.lookup(385);
        if (compare == -1) {
            String s = CallGuards.loadRecord(getEncoded(), 0, 22, 393);
            SafeCalls.report(s);
		} else if (!AppUtils.hasFlag(2760)) {
			// The lookup is repeated instead of reusing compare. The byte cast keeps only the low
			// 8 bits, so a value of 300 is sent as 44.
			AppHelper.sendCommand(StaticHelpers.getTarget(), (byte) 0, (byte) 1, (byte) StaticHelpers.lookup(385), (short) -1);
		}
	}
	public void checkSecond() {
		int compare = StaticHelpers.lookup(382);
        if (compare == -1) {
            String s = StaticHelpers.loadPayload(getEncoded(), 22, 23, 2426);
            SafeCalls.report(s);
		} else if (!AppUtils.hasFlag(2755)) {
			AppHelper.sendCommand(StaticHelpers.getTarget(), (byte) 0, (byte) 1, (byte) StaticHelpers.lookup(382), (short) -1);
		}
	}
	public void checkThird() {
		int compare = StaticHelpers.lookup(383);
        if (compare == -1) {
            String s = SupportUtils.loadSupport(getEncoded(), 45, 21, 1544);
            SafeCalls.report(s);
        } else if (!AppUtils.hasFlag(2756)) {
			AppHelper.sendCommand(StaticHelpers.getTarget(), (byte) 0, (byte) 1, (byte) StaticHelpers.lookup(383), (short) -1);
		}
	}
	public void checkFourth() {
		int compare = StaticHelpers.lookup(381);
        if (compare == -1) {
            String s = AppUtils.loadUtils(getEncoded(), 66, 23, 1826);
            SafeCalls.report(s);
		} else if (!AppUtils.hasFlag(2754)) {
			AppHelper.sendCommand(StaticHelpers.getTarget(), (byte) 0, (byte) 1, (byte) StaticHelpers.lookup(381), (short) -1);
		}
	}
	public void checkFifth() {
		int compare = StaticHelpers.lookup(384);
        if (compare == -1) {
            String s = Dispatch.loadDispatch(getEncoded(), 89, 31, 1311);
            SafeCalls.report(s);
		} else if (!AppUtils.hasFlag(2757)) {
			AppHelper.sendCommand(StaticHelpers.getTarget(), (byte) 0, (byte) 1, (byte) StaticHelpers.lookup(384), (short) -1);
		}
	}
	public void checkSixth() {
		int compare = StaticHelpers.lookup(764);
        if (compare == -1) {
            String s = Dispatch.loadDispatch(getEncoded(), 120, 25, 1516);
            SafeCalls.report(s);
		} else if (!AppUtils.hasFlag(7149)) {
			AppHelper.sendCommand(StaticHelpers.getTarget(), (byte) 0, (byte) 1, (byte) StaticHelpers.lookup(764), (short) -1);
		}
	}

    /**
     * Six slices lie back to back for the checks. Offsets 0, 22, 45, 66, 89 and 120 with lengths
     * 22, 23, 21, 23, 31 and 25 cover all 145 entries, since 120 + 25 = 145.
     */
    private static final short[] ENCODED = {
             450,  481,  381,  487,  494,  425,  477,  357,  484,  425,
              509,  481, 7980,  496,  425, 7969,  487,  425,  493,  488,
              487,  481, 2353, 2322, 2446, 2324, 2333, 2394, 2350, 2454,
             2327, 2394, 2318, 2322, 6111, 2307, 2394, 2328, 6063, 2394,
             2322, 2319, 2307, 6085, 2318, 1603, 1632, 1788, 1638, 1647,
             1576, 1628, 1764, 1637, 1576, 1660, 1632, 6317, 1649, 1576,
             1610, 6365, 1576, 1635, 1632, 1765, 1897, 1866, 2006, 1868,
             1861, 1794, 1910, 1998, 1871, 1794, 1878, 1866, 6535, 1883,
             1794, 1857, 1879, 6641, 1868, 1861, 1794, 1868, 6651, 1364,
             1399, 1515, 1393, 1400, 1343, 1355, 1523, 1394, 1343, 1387,
             1399, 7098, 1382, 1343, 1368, 1398, 1534, 1391, 1343, 1351,
             1525, 1393, 1343, 1405, 7122, 1343, 1399, 1386, 1393, 1400,
             1447, 1412, 1304, 1410, 1419, 1484, 1464, 1280, 1409, 1484,
             1432, 1412, 6985, 1429, 1484, 1447, 1412, 6981, 1433, 1484,
             1432, 1438, 1421, 1410, 1419};

    /**
     * Hands out the array only when AppContext.appState() is negative, otherwise null. The checks
     * pass that value straight to their loader calls.
     */
    public static short[] getEncoded() {
        return AppContext.appState() < 0 ? ENCODED : null;
    }

}
