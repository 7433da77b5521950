/*
 * Rewrites text by testing it against marker strings decoded from a shared short table and then
 * replacing or blanking parts of it; it also draws a lookup row on a canvas using that rewriting.
 * Each marker and replacement is decoded on demand from its own slice of encodedTable with its own
 * key, fetched each time through getEncodedTable. decodeString (reached through invokeDecode) and
 * decodeOther run their checks in a fixed order, apply the first branch that matches, and return
 * the input unchanged when none does. emitLookup feeds item values through invokeDecode to build a
 * second line of text. A single instance is kept in a static field behind guard checks.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class StringDecoder {
    /**
     * Created lazily by getInstance; every read goes through peekInstance, which hides it while
     * SharedHelpers.guard() is positive.
     */
    private static StringDecoder instance;

    /**
     * Source for every marker and replacement below: decodeString reads contiguous slices from
     * offset 0 to 234, and decodeOther reads from 235 to 389, each slice with a different key.
     */
    private static final short[] encodedTable = {1466, 1425, 6983, 1430, 1496, 536, 7369, 514, 588, 527, 664, 514, 523, 588, 536, 516, 652, 514, 516, 588, 548, 572, 510, 469, 7939, 466, 412, 2724, 2721, 2759, 2722, 5235, 2744, 2806, 2741, 2594, 2744, 2737, 2806, 2722, 2750, 2614, 2744, 2750, 2806, 2718, 2694, 1448, 1411, 6997, 1412, 1482, 1804, 6621, 1814, 1880, 1819, 1932, 1814, 1823, 1880, 1804, 1808, 1944, 1814, 1808, 1880, 1843, 1841, 3054, 3013, 5395, 3010, 2956, 1469, 1470, 1502, 3267, 4626, 3289, 3223, 3284, 3139, 3289, 3280, 3223, 3267, 3295, 3159, 3289, 3295, 3223, 3324, 3326, 816, 7562, 768, 835, 626, 898, 781, 779, 2383, 2424, 2241, 5755, 2289, 2226, 2435, 2163, 2300, 2298, 1866, 1545, 1842, 1846, 1835, 6531, 1839, 1890, 1836, 1601, 1836, 1829, 1902, 1890, 1841, 6571, 1825, 1890, 1839, 6627, 1836, 1834, 2939, 1213, 946, 936, 973, 2121, 2132, 5884, 2128, 2077, 2131, 2366, 2131, 2138, 2065, 2077, 2126, 5844, 2142, 2077, 2128, 5788, 2131, 2133, 2142, 2518, 2368, 2510, 2503, 2432, 2514, 2049, 2505, 3217, 1210, 1036, 1154, 1163, 1223, 1759, 1609, 1735, 1742, 1673, 1755, 1800, 1728, 1763, 1741, 1605, 1748, 1668, 1073, 2841, 2849, 5610, 2855, 2921, 3105, 2440, 2330, 2447, 2523, 2447, 2451, 2123, 2138, 2453, 2460, 1760, 1752, 6163, 1758, 1680, 2817, 2818, 2821, 2938, 1180, 1038, 1179, 1231, 1179, 1159, 1375, 1358, 1153, 1160, 1433, 1435, 1522, 2435, 2922, 1705, 1707, 1730, 3000, 3002, 3314, 3305, 3326, 3171, 3149, 3269, 3156, 1315, 1293, 1413, 1300, 3180, 1666, 1705, 1580, 1761, 1708, 6240, 1711, 1702, 2226, 2201, 2076, 2257, 2204, 5712, 2207, 2198, 1563, 1557, 3162, 4779, 3168, 3118, 3181, 3322, 3168, 3177, 2030, 6431, 2004, 1946, 2009, 1870, 2004, 2013, 582, 593, 1336, 7042, 1288, 1355, 1146, 1418, 1285, 1283, 543, 7333, 559, 620, 861, 685, 546, 548, 1272, 1467, 2639, 2946, 2974, 2973, 3038, 2480, 5974, 2435, 405, 436, 7962, 424, 509, 433, 7980, 446, 509, 425, 431, 434, 435, 442, 509, 1451, 1459, 1313, 1455, 1372, 1348, 1494, 1368, 656, 2013, 1888, 2039, 2046, 1977, 1672, 6490, 1977, 2043, 2040, 2016, 1977, 2034, 2033, 1901, 2039, 2046, 1977, 2029, 6472, 2039, 1977, 2002, 2000, 1843, 1934, 1817, 1808, 1879, 1638, 6580, 1879, 1813, 1814, 1806, 1879, 1820, 1823, 1923, 1817, 1808, 1879, 1795, 6566, 1817, 1879, 1852, 1854, 2220, 2229, 2231, 2231, 2210, 2215, 2255, 2263, 2215, 2240, 5718, 2276};

    /**
     * Hands out the table only while GameHelpers.getSessionsLevel() is zero or more; otherwise
     * callers receive null.
     */
    public static short[] getEncodedTable() {
        return GameHelpers.getSessionsLevel() >= 0 ? encodedTable : null;
    }

    public static int phase() {
        return 1;
    }

    public static int decoderCode() {
        return 1;
    }

    /**
     * Delegates to AppUtils.decode, passing the slice offset, length and key straight through.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    /**
     * Returns the stored instance only when SharedHelpers.guard() is zero or below; otherwise it
     * returns null even if an instance exists.
     */
    public static StringDecoder peekInstance() {
        return SharedHelpers.guard() <= 0 ? instance : null;
    }

    /**
     * Stores a fresh instance whenever peekInstance yields null, then reads it back through
     * peekInstance, so the returned value obeys the same guard and is null while that guard is
     * positive.
     */
    public static StringDecoder getInstance() {
        if (peekInstance() == null) {
            instance = new StringDecoder();
        }
        return peekInstance();
    }

    /**
     * result starts as text, so input that matches no branch comes back unchanged. Most branches
     * run two replacements: the inner one works on text, and the outer one works on that output
     * and removes its match.
     */
    private String decodeString(String text) {
        String result = text;
        // Branch one tests slices 0-4 and 5-21, then uses 22-26, 27-29 and 30-46; each later
        // branch starts where the previous one ended (47, 94, 115, 158, 181).
        if (AppContext.startsWithPrefix(text, Dispatch.getSubstring(getEncodedTable(), 0, 5, 1528))
                && AppContext.startsWithPrefix(text, SupportUtils.getSubstring(getEncodedTable(), 5, 17, 620))) {
            // The inner call swaps slice 22-26 for slice 27-29, and the outer call then deletes
            // slice 30-46 from that output.
            result = ObjectAccessors.replace(
                    ObjectAccessors.replace(text,
                            AppUtils.getSubstring(getEncodedTable(), 22, 5, 444),
                            SupportUtils.getSubstring(getEncodedTable(), 27, 3, 2796)),
                    SafeCalls.getSubstring(getEncodedTable(), 30, 17, 2774),
                    AppHelper.getEmpty());
        } else if (AppContext.startsWithPrefix(text, SafeCalls.getSubstring(getEncodedTable(), 47, 5, 1514))
                && AppContext.startsWithPrefix(text, AppUtils.getSubstring(getEncodedTable(), 52, 17, 1912))) {
            result = ObjectAccessors.replace(
                    ObjectAccessors.replace(text,
                            SupportUtils.getSubstring(getEncodedTable(), 69, 5, 2988),
                            SupportUtils.getSubstring(getEncodedTable(), 74, 3, 1525)),
                    GameHelpers.getSubstring(getEncodedTable(), 77, 17, 3255),
                    AppHelper.getEmpty());
        } else if (AppContext.startsWithPrefix(text, StaticHelpers.getSubstring(getEncodedTable(), 94, 8, 867))
                && AppContext.startsWithPrefix(text, StaticHelpers.getSubstring(getEncodedTable(), 102, 1, 2404))) {
            // Unlike the other branches, the inner call here deletes slice 103 and the outer call
            // substitutes slice 104-111 with slice 112-114.
            result = ObjectAccessors.replace(
                    ObjectAccessors.replace(text,
                            StringDecoderE.getSubstring(getEncodedTable(), 103, 1, 2387),
                            AppHelper.getEmpty()),
                    CallGuards.getSubstring(getEncodedTable(), 104, 8, 2194),
                    AppHelper.getSubstring(getEncodedTable(), 112, 3, 1817));
        } else if (AppContext.startsWithPrefix(text, AppContext.getSubstring(getEncodedTable(), 115, 19, 1858))
                && AppContext.startsWithPrefix(text, SharedHelpers.decode(getEncodedTable(), 134, 1, 2896))) {
            result = ObjectAccessors.replace(
                    ObjectAccessors.replace(text,
                            GameHelpers.getSubstring(getEncodedTable(), 135, 1, 1174),
                            Dispatch.getSubstring(getEncodedTable(), 136, 3, 998)),
                    Dispatch.getSubstring(getEncodedTable(), 139, 19, 2109),
                    AppHelper.getEmpty());
        } else if (AppContext.startsWithPrefix(text, AppHelper.getSubstring(getEncodedTable(), 158, 1, 2165))
                && AppContext.startsWithPrefix(text, SafeCalls.getSubstring(getEncodedTable(), 159, 8, 2464))) {
            result = ObjectAccessors.replace(
                    ObjectAccessors.replace(text,
                            Dispatch.getSubstring(getEncodedTable(), 167, 1, 3258),
                            AppContext.getSubstring(getEncodedTable(), 168, 5, 1260)),
                    StringDecoderE.getSubstring(getEncodedTable(), 173, 8, 1705),
                    AppHelper.getEmpty());
        } else if (!AppContext.startsWithPrefix(text, SharedHelpers.decode(getEncodedTable(), 181, 5, 1700))
                || !AppContext.startsWithPrefix(text, SharedHelpers.decode(getEncodedTable(), 186, 1, 1044))) {
            // When both of the markers above are present the text is returned unchanged.
            if (AppContext.startsWithPrefix(text, Dispatch.getSubstring(getEncodedTable(), 187, 5, 2889))
                    && AppContext.startsWithPrefix(text, SharedHelpers.decode(getEncodedTable(), 192, 1, 3076))
                    && AppContext.startsWithPrefix(text, StringDecoderE.getSubstring(getEncodedTable(), 193, 10, 2555))) {
                // Reached only when the markers at 181 and 186 are not both present; this check
                // needs all three markers from slices 187-202 before the swap-then-delete pair
                // runs.
                result = ObjectAccessors.replace(
                        ObjectAccessors.replace(text,
                                GameHelpers.getSubstring(getEncodedTable(), 203, 5, 1712),
                                SafeCalls.getSubstring(getEncodedTable(), 208, 4, 2897)),
                        SharedHelpers.decode(getEncodedTable(), 212, 10, 1263),
                        AppHelper.getEmpty());
            } else if (AppContext.startsWithPrefix(text, StaticHelpers.getSubstring(getEncodedTable(), 222, 3, 1490))
                    && AppContext.startsWithPrefix(text, AppUtils.getSubstring(getEncodedTable(), 225, 1, 2472))
                    && AppContext.startsWithPrefix(text, StaticHelpers.getSubstring(getEncodedTable(), 226, 1, 2895))) {
                // A single replacement only: slice 227-229 becomes slice 230-231.
                result = ObjectAccessors.replace(text,
                        GameHelpers.getSubstring(getEncodedTable(), 227, 3, 1762),
                        AppUtils.getSubstring(getEncodedTable(), 230, 2, 3059));
            } else if (!AppContext.startsWithPrefix(text, AppHelper.getSubstring(getEncodedTable(), 232, 3, 3258))) {
                // Text that fails the marker at slice 232-234 is blanked entirely; text that
                // passes it but matched no earlier check is left as is.
                result = AppHelper.getEmpty();
            }
        }
        return result;
    }

    /**
     * Static bridge to the private decodeString that yields null when SafeCalls.getCount() is zero
     * or less; a ClassCastException follows if decoder or text is not of the cast type.
     */
    public static String invokeDecode(Object decoder, Object text) {
        return SafeCalls.getCount() > 0 ? ((StringDecoder)decoder).decodeString((String)text) : null;
    }

    /**
     * For each item whose code is 107, draws that item's text at (x + 117, y + 1), a more-icon
     * flag at (x + 122, y + 2), and a line joined from the decoded values of items 1 onward at (x
     * + 40, y + 14). An empty array draws nothing.
     */
    public void emitLookup(CanvasWrapper canvas, ClockTime[] items, int x, int y) {
        String result = AppHelper.getEmpty();
        for (int index = 0; index < items.length; index++) {
            if (AppHelper.getCode(AppUtils.getValue(items[index])) == 107) {
                AppUtils.drawText(SafeCalls.getBuffer(), canvas,
                        GameHelpers.getText(CallGuards.getPart(SharedHelpers.append(new StringBuilder(), SupportUtils.getText(items[index])), AppHelper.getEmpty())),
                        x + 117, y + 1, 0);
                SafeCalls.setFlag(canvas, SharedHelpers.getMoreIcon(), x + 122, y + 2, 0);
                // Starts at 1, so items[0] never contributes to the joined line, even when it is
                // the matching item.
                for (int index2 = 1; index2 < items.length; index2++) {
                    // result is declared outside the outer loop and never reset. With three items,
                    // two of which match, the second draw therefore shows d1d2d1d2 rather than
                    // d1d2.
                    result = GameHelpers.builderToString(CallGuards.getPart(CallGuards.getPart(new StringBuilder(), result),
                            invokeDecode(this, AppContext.getTextOf(GameHelpers.getValueOf(items[index2])))));
                }
                AppUtils.drawText(SafeCalls.getArea(), canvas, result, x + 40, y + 14, 0);
            }
        }
    }

    /**
     * Checks text against decoded markers in order and applies the first match. The match leads
     * either to a single replacement or to blanking the whole text, which the branches at slices
     * 298-302, 303-305 and 306-320 do. Unmatched input is returned unchanged.
     */
    public String decodeOther(String text) {
        String result = text;
        if (AppContext.startsWithPrefix(text, AppContext.getSubstring(getEncodedTable(), 235, 4, 3108))) {
            result = ObjectAccessors.replace(text,
                    CallGuards.getSubstring(getEncodedTable(), 239, 4, 1380),
                    SafeCalls.getSubstring(getEncodedTable(), 243, 1, 3115));
        } else if (AppContext.startsWithPrefix(text, CallGuards.getSubstring(getEncodedTable(), 244, 8, 1729))) {
            result = ObjectAccessors.replace(text,
                    AppHelper.getSubstring(getEncodedTable(), 252, 8, 2289),
                    StaticHelpers.getSubstring(getEncodedTable(), 260, 2, 1624));
        } else if (AppContext.startsWithPrefix(text, AppUtils.getSubstring(getEncodedTable(), 262, 8, 3086))) {
            result = ObjectAccessors.replace(text,
                    SharedHelpers.decode(getEncodedTable(), 270, 8, 1978),
                    StaticHelpers.getSubstring(getEncodedTable(), 278, 2, 530));
        } else if (AppContext.startsWithPrefix(text, SharedHelpers.decode(getEncodedTable(), 280, 8, 1387))) {
            result = ObjectAccessors.replace(text,
                    CallGuards.getSubstring(getEncodedTable(), 288, 8, 588),
                    AppUtils.getSubstring(getEncodedTable(), 296, 2, 1195));
        } else if (AppContext.startsWithPrefix(text, StaticHelpers.getSubstring(getEncodedTable(), 298, 1, 2660))
                && AppContext.startsWithPrefix(text, AppContext.getSubstring(getEncodedTable(), 299, 4, 2989))) {
            // Blanked only when both the one-entry marker at 298 and the four-entry marker at
            // 299-302 are present.
            result = AppHelper.getEmpty();
        } else if (AppContext.startsWithPrefix(text, Dispatch.getSubstring(getEncodedTable(), 303, 3, 2547))) {
            result = AppHelper.getEmpty();
        } else if (AppContext.startsWithPrefix(text, SafeCalls.getSubstring(getEncodedTable(), 306, 15, 477))) {
            result = AppHelper.getEmpty();
        } else if (AppContext.startsWithPrefix(text, StaticHelpers.getSubstring(getEncodedTable(), 321, 4, 1499))) {
            result = ObjectAccessors.replace(text,
                    AppHelper.getSubstring(getEncodedTable(), 325, 4, 1324),
                    GameHelpers.getSubstring(getEncodedTable(), 329, 1, 736));
        } else if (AppContext.startsWithPrefix(text, AppHelper.getSubstring(getEncodedTable(), 330, 24, 1945))) {
            // The longest pattern: a 24-entry slice is replaced by a 12-entry slice.
            result = ObjectAccessors.replace(text,
                    AppContext.getSubstring(getEncodedTable(), 354, 24, 1911),
                    SafeCalls.getSubstring(getEncodedTable(), 378, 12, 2183));
        }
        return result;
    }
}
