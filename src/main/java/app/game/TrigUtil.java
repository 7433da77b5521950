/*
 * Static helpers for a game. It does fixed-point trigonometry from degree-indexed tables scaled by
 * 1024, integer roots and powers, and random draws. It also formats counts with magnitude
 * suffixes, splits and replaces text, applies a mode-dependent substitution pass, logs in debug
 * builds and draws a stats overlay. The sine table is written in source, and initTables must run
 * before cos or findRatioIndex because it allocates the cosine and tangent-ratio tables and fills
 * them from the sine table. Each table is read through a getter that returns the array only when
 * some helper's guard() value passes a test, and null otherwise. Display strings come from decode
 * calls that take an offset, a length and a key into the angle table.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import dispatch.Buffers;

import java.util.Random;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

/**
 * Holds its shared state in static fields, so every caller in the program sees the same tables,
 * random source and settings; the lookup arrays stay private and are reached only through their
 * getters.
 */
public class TrigUtil {
    public static Object resetTarget;

    public static boolean enabled;
    // Tangent per degree (0..90), scaled by 1024; filled by initTables()
    private static int[] ratioTable;
    public static boolean verbose;
    public static TrigUtil instance;
    public static String millionSuffix;
    public static String tag;
    public static boolean ready;
    public static SynchronizedList buffer;
    public static long baseTime;
    public static long displayValue;
    public static int mode;
    public String data;
    // Cosine per degree (0..90), scaled by 1024; filled by initTables()
    private static short[] cosTable;
    /**
     * Source for every decode call in this class: each caller passes an offset, a length and a
     * key, and the slices follow one another without gaps. For example, unitLabels uses 0..37,
     * 38..75, 76..113 and 114..151, the number formatters use 152..163, and fixText starts at 164.
     * Editing or reordering entries shifts every later slice, so each offset after the change
     * would need to move with it.
     */
    private static final short[] angleTable = {1402, 1317, 1321, 1322, 1321, 1332, 1403, 1381, 1312, 1312, 1398, 1398, 1398, 1398, 1312, 1312, 1400, 1309, 1382, 1382, 1290, 1289, 1281, 1305, 1285, 1287, 1298, 1382, 1382, 1307, 1402, 1385, 1317, 1321, 1322, 1321, 1332, 1400, 2437, 2522, 2518, 2517, 2518, 2507, 2436, 2458, 2527, 2527, 2441, 2441, 2441, 2441, 2527, 2527, 2439, 2530, 2549, 2550, 2558, 2534, 2538, 2556, 2538, 2538, 2544, 2550, 2551, 2532, 2437, 2454, 2522, 2518, 2517, 2518, 2507, 2439, 1794, 1885, 1873, 1874, 1873, 1868, 1795, 1821, 1880, 1880, 1880, 1880, 1806, 1806, 1880, 1880, 1792, 1893, 1906, 1905, 1913, 1889, 1901, 1915, 1901, 1901, 1911, 1905, 1904, 1891, 1794, 1809, 1885, 1873, 1874, 1873, 1868, 1792, 607, 512, 524, 527, 524, 529, 606, 576, 517, 517, 595, 595, 595, 595, 517, 517, 605, 568, 559, 556, 548, 572, 558, 556, 545, 554, 559, 550, 579, 574, 607, 588, 512, 524, 527, 524, 529, 605, 1941, 840, 2554, 2534, 1303, 2315, 2327, 1737, 2648, 555, 567, 2749, 2420, 2396, 2395, 2386, 2397, 1980, 1940, 1939, 1946, 1941, 766, 727, 728, 721, 729, 1908, 1991, 1883, 1874, 1885, 2871, 2948, 2840, 2833, 2846, 2330, 2355, 2364, 2357, 2365, 452, 499, 488, 491, 487, 3048, 3039, 3012, 3015, 3019, 2886, 2922, 2921, 2942, 2917, 3147, 3196, 3175, 3172, 3176, 3175, 770, 821, 814, 813, 801, 814, 1853, 1809, 1810, 1797, 1822, 2029, 2010, 1985, 1935, 1986, 1998, 3268, 3315, 3304, 3238, 3307, 3303, 2727, 2699, 2696, 2719, 2692, 958, 7171, 731, 654, 730, 710, 7177, 704, 2455, 5674, 2290, 2215, 2291, 2287, 5664, 2281, 385, 288, 443, 482, 438, 426, 8037, 428, 2362, 2326, 2325, 2306, 1901, 1857, 1858, 1877, 695, 640, 664, 660, 687, 643, 706, 640, 850, 3126, 3098, 3163, 3097, 3531, 1972, 1923, 1947, 1943, 835, 890, 866, 895, 890, 2121, 2160, 2152, 2165, 2160, 2838, 2867, 2849, 2867, 2859, 1274, 1219, 1243, 1154, 1222, 1219, 2236, 2181, 2205, 2244, 2176, 2181, 1995, 2030, 2044, 2030, 2038, 2377, 2406, 2410, 6072, 2404, 3210, 3237, 3241, 4731, 3239, 1125, 1101, 1099, 1100, 1097, 2092, 2051, 2114, 2063, 5853, 2049, 1307, 1332, 1397, 1336, 7146, 1334, 2605, 2565, 2563, 2564, 2561, 1218, 1261, 1249, 1257, 1255, 490, 453, 457, 449, 463, 2585, 2609, 2615, 2608, 2613, 1915, 6650, 1863, 1870, 1801, 1885, 1857, 6542, 1863, 2687, 5374, 2627, 2634, 2573, 2649, 2629, 5258, 2627, 1151, 6910, 1091, 1098, 1037, 1340, 6792, 1113, 645, 687, 675, 683, 438, 412, 400, 408, 538, 562, 572, 566, 724, 743, 741, 743, 758, 739, 2310, 2357, 2359, 2357, 2340, 2353, 1659, 1614, 1608, 1610, 1625, 1610, 959, 917, 927, 917, 920, 923, 896, 1233, 1275, 1265, 1275, 1270, 1269, 1262, 1070, 1037, 1046, 1033, 1027, 1033, 1027, 1836, 1820, 1793, 1794, 1815, 2322, 2338, 2367, 2364, 2345, 2158, 2139, 2112, 2128, 2125, 2361, 2320, 6074, 2324, 2391, 2309, 6052, 2329, 2320, 744, 705, 7275, 709, 646, 724, 7285, 712, 705, 2382, 2407, 6093, 2403, 2336, 2420, 2408, 6055, 2414, 2884, 2893, 5607, 2889, 2826, 2904, 5625, 2884, 2893, 2799, 2790, 5196, 2786, 2721, 2803, 5202, 2799, 2790, 1937, 1976, 6418, 1980, 2047, 1963, 1975, 6520, 1969, 1311, 1324, 1321, 1316, 1326, 1068, 1055, 1050, 1047, 1053, 740, 713, 707, 722, 705, 2425, 2378, 2315, 2383, 2370, 2376, 3179, 3160, 3097, 3165, 3152, 3162, 759, 730, 720, 705, 722, 1628, 1647, 1582, 1823, 1763, 1645, 3217, 3234, 3299, 3538, 3118, 3232, 2976, 2957, 2951, 2966, 2949, 1839, 1805, 1800, 1797, 1807, 2421, 2391, 2386, 2399, 2389, 1532, 1489, 1499, 1499, 1497, 579, 609, 544, 612, 617, 611, 1901, 1871, 1806, 1866, 1863, 1869, 2681, 2644, 2654, 2654, 2652, 713, 747, 682, 923, 615, 745, 572, 542, 607, 878, 658, 540, 2223, 2178, 2184, 2184, 2186, 2553, 2525, 2513, 2440, 2500, 2379, 2503, 3132, 3096, 3092, 3149, 3073, 3214, 3074, 1131, 1220, 1096, 316, 312, 308, 365, 289, 430, 290, 2854, 2850, 2862, 2935, 2875, 2996, 2872, 657, 542, 658, 261, 289, 301, 280, 439, 315, 1326, 1290, 1286, 1375, 1331, 1436, 1296, 1988, 1899, 2023, 1713, 1667, 1676, 1686, 1667, 1145, 1099, 1092, 1118, 1099, 932, 913, 899, 913, 926, 1906, 6555, 1870, 1818, 1911, 2007, 1870, 2926, 5511, 2898, 2822, 2923, 3019, 2898, 3124, 4829, 3080, 3164, 3128, 4807, 2817, 5608, 2877, 2921, 2852, 2980, 2877, 1711, 6214, 1683, 1735, 1674, 1546, 1683, 777, 7648, 821, 865, 805, 7674, 575, 651, 542, 587, 521, 7368, 530, 587, 521, 7368, 530, 2675, 2759, 2642, 2567, 2629, 5252, 2654, 2567, 2629, 5252, 2654, 2123, 2303, 2154, 2111, 2155, 2303, 2154, 2493, 2458, 2439, 2438, 1391, 1352, 1365, 1364, 2989, 2956, 2960, 2967, 2626, 2615, 2661, 2680, 2681, 2667, 2590, 2636, 2641, 2640, 1774, 1743, 1747, 1748, 2891, 2924, 3050, 2928, 423, 384, 262, 412, 2161, 2128, 2124, 2123, 2934, 2911, 5621, 2907, 2840, 2922, 5611, 2902, 2911, 1203, 1178, 6704, 1182, 1245, 1199, 6702, 1171, 1178, 2649, 2672, 5338, 2676, 2615, 2659, 2687, 5296, 2681, 1332, 1309, 7095, 1305, 1370, 1288, 7081, 1300, 1309, 3089, 3128, 4754, 3132, 3199, 3117, 4748, 3121, 3128, 2365, 2324, 6078, 2320, 2387, 2311, 2331, 6100, 2333, 1844, 1819, 1814, 1815, 1293, 1314, 1327, 1326, 1017, 984, 987, 980, 2172, 2127, 2125, 2127, 2142, 2123, 489, 474, 472, 474, 459, 478, 706, 759, 753, 755, 736, 755, 1398, 1364, 1364, 1353, 1362, 2829, 2863, 2863, 2866, 2857, 1666, 1721, 1725, 1727, 1727, 1898, 1881, 1886, 1041, 1058, 1061, 2717, 2746, 2729, 2657, 2635, 2631, 2639, 2624, 2629, 2625, 2629, 3210, 3232, 3244, 3236, 3243, 3246, 3242, 3246, 2141, 2169, 2172, 2169, 2171, 2163, 2173, 2167, 1650, 1656, 1652, 1660, 1651, 1654, 1650, 1654, 2418, 2424, 2420, 2428, 2419, 2422, 2418, 2422, 2560, 2564, 2561, 2564, 2566, 2574, 2560, 2570, 414, 436, 440, 432, 2401, 2379, 2375, 2383, 2225, 2201, 2199, 2205, 1038, 1028, 1032, 1024, 422, 428, 416, 424, 2329, 2321, 2335, 2325, 3152, 3196, 3182, 3192, 3187, 3190, 3186, 2143, 2163, 2145, 2167, 2172, 2169, 2173, 430, 394, 406, 384, 395, 392, 388, 2577, 2605, 2724, 2604, 2661, 2561, 3061, 3044, 2603, 2594, 2661, 2573, 5348, 2661, 2582, 2596, 2603, 2483, 2447, 2310, 2446, 2503, 2467, 2135, 2118, 2441, 2432, 2503, 2479, 5958, 2503, 2484, 2438, 2441, 2405, 6028, 2317, 2409, 2205, 2188, 2371, 2378, 628, 584, 587, 582, 597, 519, 577, 587, 582, 597, 578, 884, 840, 843, 838, 853, 775, 833, 843, 838, 853, 834, 835, 895, 892, 881, 866, 3276, 3304, 4670, 3261, 3326, 4666, 3304, 3261, 3318, 3191, 3315, 3317, 3261, 3318, 3317, 3316, 1995, 2031, 6457, 1978, 2041, 6461, 2031, 1978, 2033, 1904, 2036, 2034, 1978, 2033, 2034, 2035, 1654, 1618, 6276, 1543, 1604, 6272, 1618, 2871, 2837, 2846, 2843, 2841, 2909, 2868, 2833, 2845, 2833, 3022, 3052, 3047, 3042, 3040, 2980, 3021, 3048, 3044, 3048, 2378, 2415, 2403, 2415, 1817, 1851, 1840, 1845, 1847, 1907, 1818, 1855, 1843, 1855, 779, 809, 802, 807, 805, 865, 776, 813, 801, 813, 670, 699, 695, 699, 2241, 2285, 2279, 2285, 2274, 2279, 2275, 2303, 2285, 2300, 2300, 2275, 2764, 2784, 2794, 2784, 2799, 2794, 2798, 2802, 2784, 2801, 2801, 2798, 1221, 1274, 1274, 1259, 1273, 1253, 1249, 1252, 1259, 1249, 1259, 1255, 933, 942, 931, 933, 941, 998, 901, 937, 936, 946, 948, 937, 938, 938, 931, 948, 1019, 998, 1779, 1784, 1781, 1779, 1787, 1712, 1757, 1777, 1760, 1709, 1712};
    // Sine per degree (0..90), scaled by 1024
    private static short[] sinTable = {0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
    /**
     * Static initialisers run in textual order, so angleTable and sinTable above are already
     * filled when these four 38-entry slices are decoded. The fifth label comes from
     * AppHelper.emptyString() rather than from the table.
     */
    public static String[] unitLabels = { StaticHelpers.decode(getAngleTable(), 0, 38, 1350), AppContext.decode(getAngleTable(), 38, 38, 2489), GameHelpers.decode(getAngleTable(), 76, 38, 1854), AppHelper.decode(getAngleTable(), 114, 38, 611), AppHelper.emptyString() };
    public static Random random = new Random();
    public static RecordList records = new RecordList(AppHelper.emptyString());

    /**
     * Yields ratioTable only when GameHelpers.guard() is positive, otherwise null; even then it is
     * null until initTables has allocated it. findRatioIndex and initTables index the result
     * directly.
     */
    public static int[] getRatioTable() {
        return GameHelpers.guard() > 0 ? ratioTable : null;
    }

    /**
     * Yields angleTable only when Buffers.guard() is negative, otherwise null. Every decode call
     * in this class, including the static unitLabels initialiser, reads its source through here.
     */
    public static short[] getAngleTable() {
        return Buffers.guard() < 0 ? angleTable : null;
    }

    /**
     * Yields cosTable only when StaticHelpers.guard() is zero or negative, otherwise null; the
     * array itself exists only after initTables. cos and initTables index the result without a
     * null check.
     */
    public static short[] getCosTable() {
        return StaticHelpers.guard() <= 0 ? cosTable : null;
    }

    /**
     * Yields sinTable only when StringDecoderE.guard() is positive, otherwise null. sin and
     * initTables index the result without a null check.
     */
    public static short[] getSinTable() {
        return StringDecoderE.guard() > 0 ? sinTable : null;
    }

    /**
     * All four edges are inclusive: a rectangle at (10, 10) with width 5 contains x = 15 but not x
     * = 16. A negative width or height makes the two bounds cross, so no point matches.
     */
    public static boolean inRect(int rectX, int rectY, int width, int height, int x, int y) {
        return x >= rectX && x <= rectX + width && y >= rectY && y <= rectY + height;
    }

    // Splits recursively; the array is sized once the last part is reached
    public static String[] split(String text, String delimiter, int index) {
        // Only the first delimiter is handled at this level. The text after it is handed to
        // GameHelpers.split with index + 1, and that call must return an array with a slot at this
        // call's index.
        int pos = GameHelpers.indexOf(text, delimiter);
        String[] parts;
        if (pos >= 0) {
            parts = GameHelpers.split(SupportUtils.substring(text, pos + SupportUtils.length(delimiter)), delimiter, index + 1);
        } else {
            // Base case: the array gets index + 1 slots, one for each part passed on the way down
            // plus this last one. For "abc" with no delimiter and index 2, a 3-slot array is made
            // and slot 2 gets "abc"; slots 0 and 1 are left for the callers as the calls unwind.
            parts = new String[index + 1];
            pos = SupportUtils.length(text);
        }
        // Holds the text before the delimiter, or the whole remaining text when no delimiter was
        // found, because pos was set to the text length above.
        parts[index] = SharedHelpers.substring(text, 0, pos);
        return parts;
    }

    /**
     * Values below 1,000,000 are written in full. Larger ones are divided by a million or a
     * billion and show at most one decimal digit, truncated rather than rounded, followed by the
     * suffix from ObjectAccessors.getMillionSuffix or AppUtils.getBillionSuffix. The one-entry
     * piece decoded from offset 152 separates the whole part from that digit.
     */
    public static String formatCount(long value) {
        long tenth;
        String suffix;
        StringBuilder builder;
        String head;
        if (value >= 1000000000L) {
            head = AppUtils.getBillionSuffix();
            // First digit after the billions: 1,234,000,000 % 1,000,000,000 = 234,000,000, and
            // dividing by 100,000,000 gives 2, so the whole part is 1 and the digit is 2.
            tenth = value % 1000000000L / 100000000L;
            long whole = value / 1000000000L;
            StringBuilder numBuilder = new StringBuilder();
            AppContext.appendLong(numBuilder, whole);
            Buffers.append(numBuilder, AppHelper.emptyString());
            suffix = GameHelpers.builderToString(numBuilder);
            // A zero digit drops the separator, so an exact multiple such as 3,000,000,000 prints
            // as the whole part and the suffix only.
            if (tenth <= 0L) {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
            } else {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
                Buffers.append(builder, GameHelpers.decode(getAngleTable(), 152, 1, 1977));
                AppContext.appendLong(builder, tenth);
            }
        } else {
            // Negative values also take this branch and are printed in full, since they are below
            // the threshold.
            if (value < 1000000L) {
                StringBuilder numBuilder = new StringBuilder();
                AppContext.appendLong(numBuilder, value);
                Buffers.append(numBuilder, AppHelper.emptyString());
                return GameHelpers.builderToString(numBuilder);
            }
            head = ObjectAccessors.getMillionSuffix();
            // Same digit rule at the million scale: 5,600,000 % 1,000,000 = 600,000, and dividing
            // by 100,000 gives 6, with whole part 5.
            tenth = value % 1000000L / 100000L;
            long whole = value / 1000000L;
            StringBuilder numBuilder = new StringBuilder();
            AppContext.appendLong(numBuilder, whole);
            Buffers.append(numBuilder, AppHelper.emptyString());
            suffix = GameHelpers.builderToString(numBuilder);
            if (tenth <= 0L) {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
            } else {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
                Buffers.append(builder, GameHelpers.decode(getAngleTable(), 152, 1, 1977));
                AppContext.appendLong(builder, tenth);
            }
        }
        // Both large branches fall through to here, so the magnitude suffix is always the last
        // thing appended.
        Buffers.append(builder, head);
        return GameHelpers.builderToString(builder);
    }

    /**
     * Zero takes the negation branch and still yields 0. Integer.MIN_VALUE stays negative because
     * its negation overflows int.
     */
    public static int abs(int value) {
        return value <= 0 ? -value : value;
    }

    /**
     * The sum of squared differences is passed to AppUtils.sqrt; for (0, 0) and (3, 4) that sum is
     * 25. The products are int, so a coordinate difference above 46,340 overflows before the root
     * is taken.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        return AppUtils.sqrt(dx * dx + dy * dy);
    }

    /**
     * Like formatCount, but it keeps up to two truncated decimal digits and also shortens
     * 10,000..999,999 to thousands. At each scale the two-digit remainder takes one of three
     * forms. 10..99 uses the one-entry separator, after cutting a trailing zero to one digit. 1..9
     * uses a different two-entry separator. 0 shows the whole part alone.
     */
    public static String formatCountCompact(long value) {
        StringBuilder builder;
        if (value >= 1000000000L) {
            String head = AppUtils.getBillionSuffix();
            // Two digits after the billions: 2,345,678,901 % 1,000,000,000 = 345,678,901, and
            // dividing by 10,000,000 gives 34, with whole part 2.
            long tenth = value % 1000000000L / 10000000L;
            long whole = value / 1000000000L;
            StringBuilder numBuilder = new StringBuilder();
            AppContext.appendLong(numBuilder, whole);
            Buffers.append(numBuilder, AppHelper.emptyString());
            String suffix = GameHelpers.builderToString(numBuilder);
            if (tenth >= 10L) {
                // Trims one trailing zero, so 40 becomes 4 while 45 stays 45; a value of
                // 1,500,000,000 therefore shows the digit 5 rather than 50.
                tenth = tenth % 10L == 0L ? tenth / 10L : tenth;
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
                Buffers.append(builder, AppUtils.decode(getAngleTable(), 153, 1, 868));
                AppContext.appendLong(builder, tenth);
            } else if (tenth <= 0L) {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
            } else {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
                Buffers.append(builder, SafeCalls.decode(getAngleTable(), 154, 2, 2518));
                AppContext.appendLong(builder, tenth);
            }
            Buffers.append(builder, head);
        } else {
            if (value < 1000000L) {
                StringBuilder builder1;
                // Thousands range: the remainder is value % 1000 / 10. For 12,340 that is 340 / 10
                // = 34, with whole part 12. Values below 10,000 skip this and print in full.
                if (value >= 10000L) {
                    long tenth = value % 1000L / 10L;
                    long whole = value / 1000L;
                    StringBuilder builder2 = new StringBuilder();
                    AppContext.appendLong(builder2, whole);
                    Buffers.append(builder2, AppHelper.emptyString());
                    String suffix = GameHelpers.builderToString(builder2);
                    // This case returns early and appends the piece from offset 160 after the
                    // digit. The other two thousands cases share the piece from offset 163
                    // appended below instead. 12,500 gives 50, trimmed here to 5.
                    if (tenth >= 10L) {
                        long digit = tenth % 10L == 0L ? tenth / 10L : tenth;
                        StringBuilder builder5 = new StringBuilder();
                        Buffers.append(builder5, suffix);
                        Buffers.append(builder5, AppContext.decode(getAngleTable(), 159, 1, 1765));
                        AppContext.appendLong(builder5, digit);
                        Buffers.append(builder5, SharedHelpers.decode(getAngleTable(), 160, 1, 2611));
                        return GameHelpers.builderToString(builder5);
                    }
                    if (tenth > 0L) {
                        builder1 = new StringBuilder();
                        Buffers.append(builder1, suffix);
                        Buffers.append(builder1, Buffers.decode(getAngleTable(), 161, 2, 519));
                        AppContext.appendLong(builder1, tenth);
                    } else {
                        builder1 = new StringBuilder();
                        Buffers.append(builder1, suffix);
                    }
                    Buffers.append(builder1, AppContext.decode(getAngleTable(), 163, 1, 2774));
                } else {
                    // Below 10,000 the full value is printed, including zero and negative numbers.
                    builder1 = new StringBuilder();
                    AppContext.appendLong(builder1, value);
                    Buffers.append(builder1, AppHelper.emptyString());
                }
                return GameHelpers.builderToString(builder1);
            }
            String head = ObjectAccessors.getMillionSuffix();
            // Millions keep two digits the same way: 7,080,000 % 1,000,000 = 80,000, and dividing
            // by 10,000 gives 8, which takes the 1..9 branch with the two-entry separator.
            long tenth = value % 1000000L / 10000L;
            long whole = value / 1000000L;
            StringBuilder numBuilder = new StringBuilder();
            AppContext.appendLong(numBuilder, whole);
            Buffers.append(numBuilder, AppHelper.emptyString());
            String suffix = GameHelpers.builderToString(numBuilder);
            if (tenth >= 10L) {
                tenth = tenth % 10L == 0L ? tenth / 10L : tenth;
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
                Buffers.append(builder, AppHelper.decode(getAngleTable(), 156, 1, 1339));
                AppContext.appendLong(builder, tenth);
            } else if (tenth <= 0L) {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
            } else {
                builder = new StringBuilder();
                Buffers.append(builder, suffix);
                Buffers.append(builder, Dispatch.decode(getAngleTable(), 157, 2, 2343));
                AppContext.appendLong(builder, tenth);
            }
            Buffers.append(builder, head);
        }
        return GameHelpers.builderToString(builder);
    }

    /**
     * Writes only when GameHelpers.isDebug() is true, under the tag from SafeCalls.getTag();
     * otherwise the text is discarded.
     */
    public static void logTag(String text) {
        if (GameHelpers.isDebug()) {
            Buffers.log(SafeCalls.getTag(), text);
        }
    }

    // Applies a fixed list of text substitutions in mode 7 when the data is missing or shorter than 10
    public static String fixText(String text) {
        String result = text;
        // Every mode other than 7 gets the input back unchanged, and the substitutions below are
        // never evaluated.
        if (Buffers.getMode() != 7) {
            return result;
        }
        // Substitutions run only when StaticHelpers has no instance, its data is null, or that
        // data has fewer than 10 entries. The conditions short-circuit in this order, so getData
        // and lengthOf are reached only once the earlier checks have passed.
        if (StaticHelpers.getInstance() == null || StaticHelpers.getData(StaticHelpers.getInstance()) == null || ObjectAccessors.lengthOf(StaticHelpers.getData(StaticHelpers.getInstance())) < 10) {
            // Each rule first searches for one decoded slice and, if found, replaces a second
            // slice of the same length, decoded from the next offset, with a third slice. Rules
            // run in fixed order on the running result, so a later rule sees what earlier rules
            // produced. This first check reads text, which is still the same reference as result
            // here.
            if (GameHelpers.indexOf(text, AppUtils.decode(getAngleTable(), 164, 5, 2355)) != -1) {
                result = AppHelper.replace(text, AppHelper.decode(getAngleTable(), 169, 5, 2043), AppContext.decode(getAngleTable(), 174, 5, 694));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 179, 5, 1843)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 184, 5, 2928), Buffers.decode(getAngleTable(), 189, 5, 2386));
            }
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 194, 5, 390)) != -1) {
                result = AppHelper.replace(result, GameHelpers.decode(getAngleTable(), 199, 5, 2986), GameHelpers.decode(getAngleTable(), 204, 5, 2827));
            }
            // From here on several rules swap a six-entry slice for a five-entry one, so the text
            // can get shorter as the pass goes on.
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 209, 6, 3081)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 215, 6, 832), Dispatch.decode(getAngleTable(), 221, 5, 1904));
            }
            if (GameHelpers.indexOf(result, GameHelpers.decode(getAngleTable(), 226, 6, 1967)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 232, 6, 3206), GameHelpers.decode(getAngleTable(), 238, 5, 2794));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 243, 8, 686)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 251, 8, 2183), StringDecoderE.decode(getAngleTable(), 259, 8, 450));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 267, 4, 2423)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 271, 4, 1824), SafeCalls.decode(getAngleTable(), 275, 4, 757));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 279, 5, 738)) != -1) {
                result = AppHelper.replace(result, Buffers.decode(getAngleTable(), 284, 5, 3195), Dispatch.decode(getAngleTable(), 289, 4, 2038));
            }
            if (GameHelpers.indexOf(result, SafeCalls.decode(getAngleTable(), 293, 5, 795)) != -1) {
                result = AppHelper.replace(result, Buffers.decode(getAngleTable(), 298, 5, 2065), AppHelper.decode(getAngleTable(), 303, 5, 2898));
            }
            if (GameHelpers.indexOf(result, Dispatch.decode(getAngleTable(), 308, 6, 1186)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 314, 6, 2276), SupportUtils.decode(getAngleTable(), 320, 5, 1935));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 325, 5, 2311)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 330, 5, 3268), AppContext.decode(getAngleTable(), 335, 5, 1064));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 340, 6, 2146)) != -1) {
                result = AppHelper.replace(result, StringDecoderE.decode(getAngleTable(), 346, 6, 1365), GameHelpers.decode(getAngleTable(), 352, 5, 2656));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 357, 5, 1164)) != -1) {
                result = AppHelper.replace(result, SharedHelpers.decode(getAngleTable(), 362, 5, 420), AppHelper.decode(getAngleTable(), 367, 5, 2644));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 372, 9, 1833)) != -1) {
                result = AppHelper.replace(result, GameHelpers.decode(getAngleTable(), 381, 9, 2605), AppUtils.decode(getAngleTable(), 390, 8, 1069));
            }
            if (GameHelpers.indexOf(result, Dispatch.decode(getAngleTable(), 398, 4, 718)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 402, 4, 509), StaticHelpers.decode(getAngleTable(), 406, 4, 599));
            }
            if (GameHelpers.indexOf(result, SafeCalls.decode(getAngleTable(), 410, 6, 642)) != -1) {
                result = AppHelper.replace(result, Dispatch.decode(getAngleTable(), 416, 6, 2384), Buffers.decode(getAngleTable(), 422, 6, 1583));
            }
            if (GameHelpers.indexOf(result, AppContext.decode(getAngleTable(), 428, 7, 1012)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 435, 7, 1178), StaticHelpers.decode(getAngleTable(), 442, 7, 1122));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 449, 5, 1902)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 454, 5, 2384), SharedHelpers.decode(getAngleTable(), 459, 5, 2082));
            }
            if (GameHelpers.indexOf(result, SafeCalls.decode(getAngleTable(), 464, 9, 2423)) != -1) {
                result = AppHelper.replace(result, SharedHelpers.decode(getAngleTable(), 473, 9, 678), StringDecoderE.decode(getAngleTable(), 482, 9, 2304));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 491, 9, 2858)) != -1) {
                result = AppHelper.replace(result, SupportUtils.decode(getAngleTable(), 500, 9, 2689), AppHelper.decode(getAngleTable(), 509, 9, 2015));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 518, 5, 1357)) != -1) {
                result = AppHelper.replace(result, Buffers.decode(getAngleTable(), 523, 5, 1150), StaticHelpers.decode(getAngleTable(), 528, 5, 672));
            }
            if (GameHelpers.indexOf(result, Dispatch.decode(getAngleTable(), 533, 6, 2347)) != -1) {
                result = AppHelper.replace(result, SupportUtils.decode(getAngleTable(), 539, 6, 3129), Buffers.decode(getAngleTable(), 545, 5, 691));
            }
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 550, 6, 1550)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 556, 6, 3267), Buffers.decode(getAngleTable(), 562, 5, 3044));
            }
            if (GameHelpers.indexOf(result, Dispatch.decode(getAngleTable(), 567, 5, 1900)) != -1) {
                result = AppHelper.replace(result, StringDecoderE.decode(getAngleTable(), 572, 5, 2358), StaticHelpers.decode(getAngleTable(), 577, 5, 1464));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 582, 6, 512)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 588, 6, 1838), Buffers.decode(getAngleTable(), 594, 5, 2621));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 599, 6, 650)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 605, 6, 639), AppUtils.decode(getAngleTable(), 611, 5, 2283));
            }
            if (GameHelpers.indexOf(result, AppContext.decode(getAngleTable(), 616, 7, 2472)) != -1) {
                result = AppHelper.replace(result, StringDecoderE.decode(getAngleTable(), 623, 7, 3181), Buffers.decode(getAngleTable(), 630, 3, 1063));
            }
            if (GameHelpers.indexOf(result, AppHelper.decode(getAngleTable(), 633, 7, 333)) != -1) {
                result = AppHelper.replace(result, StringDecoderE.decode(getAngleTable(), 640, 7, 2903), StringDecoderE.decode(getAngleTable(), 647, 3, 765));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 650, 6, 340)) != -1) {
                result = AppHelper.replace(result, SupportUtils.decode(getAngleTable(), 656, 7, 1407), GameHelpers.decode(getAngleTable(), 663, 3, 1928));
            }
            if (GameHelpers.indexOf(result, Buffers.decode(getAngleTable(), 666, 5, 1762)) != -1) {
                result = AppHelper.replace(result, Buffers.decode(getAngleTable(), 671, 5, 1066), StaticHelpers.decode(getAngleTable(), 676, 5, 1008));
            }
            if (GameHelpers.indexOf(result, AppHelper.decode(getAngleTable(), 681, 7, 1850)) != -1) {
                result = AppHelper.replace(result, AppHelper.decode(getAngleTable(), 688, 7, 2854), AppHelper.decode(getAngleTable(), 695, 6, 3196));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 701, 7, 2889)) != -1) {
                result = AppHelper.replace(result, SupportUtils.decode(getAngleTable(), 708, 7, 1767), StringDecoderE.decode(getAngleTable(), 715, 6, 833));
            }
            // Longer rules such as this eleven-entry one still follow the same three-slice layout,
            // with the replacement taken from the offset right after the replaced slice.
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 721, 11, 619)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 732, 11, 2599), GameHelpers.decode(getAngleTable(), 743, 7, 2079));
            }
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 750, 4, 2536)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 754, 4, 1338), SupportUtils.decode(getAngleTable(), 758, 4, 3042));
            }
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 762, 5, 2583)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 767, 5, 2622), SafeCalls.decode(getAngleTable(), 772, 4, 1697));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 776, 4, 2846)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 780, 4, 498), GameHelpers.decode(getAngleTable(), 784, 4, 2110));
            }
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 788, 9, 2872)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 797, 9, 1277), Buffers.decode(getAngleTable(), 806, 9, 2583));
            }
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 815, 9, 1402)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 824, 9, 3167), Buffers.decode(getAngleTable(), 833, 9, 2419));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 842, 4, 1906)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 846, 4, 1355), Dispatch.decode(getAngleTable(), 850, 4, 957));
            }
            if (GameHelpers.indexOf(result, StaticHelpers.decode(getAngleTable(), 854, 6, 2090)) != -1) {
                result = AppHelper.replace(result, GameHelpers.decode(getAngleTable(), 860, 6, 447), SupportUtils.decode(getAngleTable(), 866, 6, 662));
            }
            if (GameHelpers.indexOf(result, Buffers.decode(getAngleTable(), 872, 5, 1339)) != -1) {
                result = AppHelper.replace(result, AppHelper.decode(getAngleTable(), 877, 5, 2880), SharedHelpers.decode(getAngleTable(), 882, 5, 1744));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 887, 3, 1835)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 890, 3, 1104), AppUtils.decode(getAngleTable(), 893, 3, 2760));
            }
            if (GameHelpers.indexOf(result, Buffers.decode(getAngleTable(), 896, 8, 2602)) != -1) {
                result = AppHelper.replace(result, AppUtils.decode(getAngleTable(), 904, 8, 3265), AppContext.decode(getAngleTable(), 912, 8, 2070));
            }
            if (GameHelpers.indexOf(result, SafeCalls.decode(getAngleTable(), 920, 8, 1561)) != -1) {
                result = AppHelper.replace(result, SharedHelpers.decode(getAngleTable(), 928, 8, 2329), AppContext.decode(getAngleTable(), 936, 8, 2667));
            }
            if (GameHelpers.indexOf(result, AppContext.decode(getAngleTable(), 944, 4, 469)) != -1) {
                result = AppHelper.replace(result, AppContext.decode(getAngleTable(), 948, 4, 2346), StringDecoderE.decode(getAngleTable(), 952, 4, 2300));
            }
            if (GameHelpers.indexOf(result, Dispatch.decode(getAngleTable(), 956, 4, 1125)) != -1) {
                result = AppHelper.replace(result, StaticHelpers.decode(getAngleTable(), 960, 4, 461), AppContext.decode(getAngleTable(), 964, 4, 2420));
            }
            if (GameHelpers.indexOf(result, Dispatch.decode(getAngleTable(), 968, 7, 3101)) != -1) {
                result = AppHelper.replace(result, AppContext.decode(getAngleTable(), 975, 7, 2066), SharedHelpers.decode(getAngleTable(), 982, 7, 485));
            }
            // Largest rule: the 17-entry slices from offsets 989 and 1006 are searched and
            // replaced, and the replacement is the 8-entry slice from 1023.
            if (GameHelpers.indexOf(result, SupportUtils.decode(getAngleTable(), 989, 17, 2629)) != -1) {
                result = AppHelper.replace(result, SafeCalls.decode(getAngleTable(), 1006, 17, 2535), Buffers.decode(getAngleTable(), 1023, 8, 2349));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 1031, 11, 551)) != -1) {
                result = AppHelper.replace(result, Buffers.decode(getAngleTable(), 1042, 11, 807), AppHelper.decode(getAngleTable(), 1053, 5, 784));
            }
            if (GameHelpers.indexOf(result, AppUtils.decode(getAngleTable(), 1058, 16, 3229)) != -1) {
                result = AppHelper.replace(result, SharedHelpers.decode(getAngleTable(), 1074, 16, 1946), SafeCalls.decode(getAngleTable(), 1090, 7, 1575));
            }
            if (GameHelpers.indexOf(result, StringDecoderE.decode(getAngleTable(), 1097, 10, 2928)) != -1) {
                result = AppHelper.replace(result, AppContext.decode(getAngleTable(), 1107, 10, 2953), SharedHelpers.decode(getAngleTable(), 1117, 4, 2318));
            }
            if (GameHelpers.indexOf(result, SharedHelpers.decode(getAngleTable(), 1121, 10, 1886)) != -1) {
                result = AppHelper.replace(result, AppContext.decode(getAngleTable(), 1131, 10, 844), AppHelper.decode(getAngleTable(), 1141, 4, 730));
            }
            // Last rule: the search, replaced and replacement slices are all twelve entries long,
            // ending at offset 1180, just before the labels used by renderStats.
            if (GameHelpers.indexOf(result, GameHelpers.decode(getAngleTable(), 1145, 12, 2188)) != -1) {
                result = AppHelper.replace(result, SupportUtils.decode(getAngleTable(), 1157, 12, 2689), SafeCalls.decode(getAngleTable(), 1169, 12, 1162));
            }
        }
        // When nothing matched or the mode or data checks skipped the pass, this is the caller's
        // own reference.
        return result;
    }

    /**
     * Same as logTag but tagged with SupportUtils.getTag(); it also writes only when
     * GameHelpers.isDebug() is true.
     */
    public static void logTagAlt(String text) {
        if (GameHelpers.isDebug()) {
            Buffers.log(SupportUtils.getTag(), text);
        }
    }

    /**
     * Copies the text in chunks between matches. Each match appends the chunk before it and the
     * replacement, then searching resumes just past the match, so inserted text is never scanned
     * again. If the target is found at 1 and 3 in "aXbXc" with replacement "--", the result is
     * "a--b--c". With no match the loop is skipped and the whole text is copied.
     */
    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        int index = GameHelpers.indexOf(text, target);
        int targetLength = SupportUtils.length(target);
        int start = 0;
        while (index != -1) {
            SharedHelpers.appendToBuffer(buffer, SharedHelpers.substring(text, start, index));
            SharedHelpers.appendToBuffer(buffer, replacement);
            start = index + targetLength;
            index = SafeCalls.indexOf(text, target, start);
        }
        SharedHelpers.appendToBuffer(buffer, SharedHelpers.substring(text, start, SupportUtils.length(text)));
        return StaticHelpers.bufferToString(buffer);
    }

    /**
     * Draws two labelled counters at x 3, one at y 55 and one 20 pixels lower at y 75. The first
     * value comes from GameHelpers.getDisplayValue() and the second from
     * Buffers.getDisplayValue(), each after its decoded label. The battle room is fetched again
     * for each draw call.
     */
    public static void renderStats(CanvasWrapper canvas) {
        BattleRoom list = ObjectAccessors.getBattleRoom();
        StringBuilder builder = new StringBuilder();
        Buffers.append(builder, SupportUtils.decode(getAngleTable(), 1181, 18, 966));
        AppContext.appendLong(builder, GameHelpers.getDisplayValue());
        AppUtils.drawText(list, canvas, GameHelpers.builderToString(builder), 3, 55, 0);
        BattleRoom list1 = ObjectAccessors.getBattleRoom();
        StringBuilder builder3 = new StringBuilder();
        Buffers.append(builder3, Buffers.decode(getAngleTable(), 1199, 11, 1680));
        AppContext.appendLong(builder3, Buffers.getDisplayValue());
        AppUtils.drawText(list1, canvas, GameHelpers.builderToString(builder3), 3, 75, 0);
    }

    // First degree whose tangent ratio reaches the value, or 0 if none does
    public static final int findRatioIndex(int value) {
        int index;
        // A linear scan that needs initTables first, since the ratio table is null until then.
        // Ratios grow with the degree, so the scan stops at the smallest degree whose tangent ×
        // 1024 is at least the value. For 1024 (tangent 1) it stops at 45: entry 44 is 987 and
        // entry 45 is 1024. Values of 0 or less return 0, because entry 0 is 0.
        for (index = 0; index <= 90 && getRatioTable()[index] < value; index++) {
        }
        if (index > 90) {
            return 0;
        }
        return index;
    }

    /**
     * Shifts by at most one turn either way. 370 gives 10 and -30 gives 330, but 730 gives 370 and
     * -400 gives -40, so only inputs in -360..719 end up in 0..359.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        return angle < 0 ? angle + 360 : angle;
    }

    /**
     * Draws from the Random returned by AppContext.getRandom(), not from the random field declared
     * above.
     */
    public static int randomBelow(int bound) {
        return AppHelper.nextInt(AppContext.getRandom(), bound);
    }

    public static int randomNonZeroMod(int modulus) {
        int value;
        // Redraws until the remainder is non-zero, so 0 is never returned. Java's % keeps the sign
        // of the drawn int, so a negative draw gives a negative result with magnitude below the
        // modulus.
        for (value = 0; value == 0; value = SafeCalls.nextInt(AppContext.getRandom()) % modulus) {
        }
        return value;
    }

    public static final int sin(int angle) {
        // Quadrant reduction onto the 0..90 table. 0..89 reads directly, 90..179 mirrors to 180 -
        // d, 180..269 negates entry d - 180, and 270..359 negates entry 360 - d. For example 210
        // gives -sin[30] = -512. Results are sine × 1024, from -1024 to 1024, and depend on the
        // normalised angle lying in 0..359.
        int degrees = AppHelper.normalizeAngle(angle);
        int result;
        if (degrees >= 0 && degrees < 90) {
            result = getSinTable()[degrees];
        } else if (degrees >= 90 && degrees < 180) {
            result = getSinTable()[180 - degrees];
        } else if (degrees >= 180 && degrees < 270) {
            short[] table = getSinTable();
            degrees -= 180;
            result = -table[degrees];
        } else {
            result = -getSinTable()[360 - degrees];
        }
        return result;
    }

    // Newton iteration, stops once the guess no longer decreases
    public static int integerSqrt(int value) {
        if (value > 0) {
            // Starting at (value + 1) / 2 keeps the first guess at or above the root. For 10:
            // guess 5, next (5 + 2) / 2 = 3; then (3 + 3) / 2 = 3 is not smaller, so 3 is
            // returned. For 1 the first step already fails to shrink, so 1 comes back. Zero and
            // negative inputs return 0.
            int guess = (value + 1) / 2;
            while (true) {
                int next = (guess + value / guess) / 2;
                if (next >= guess) {
                    return guess;
                }
                guess = next;
            }
        } else {
            return 0;
        }
    }

    public static final int cos(int angle) {
        // Same reduction as sin with cosine signs: positive for 0..89 and 270..359, negative for
        // 90..269. For example, 120 gives -cos[60] = -sin[30] = -512. The cosine table must
        // already have been built by initTables.
        int degrees = AppHelper.normalizeAngle(angle);
        int result;
        if (degrees >= 0 && degrees < 90) {
            result = getCosTable()[degrees];
        } else if (degrees >= 90 && degrees < 180) {
            result = -getCosTable()[180 - degrees];
        } else if (degrees >= 180 && degrees < 270) {
            short[] table = getCosTable();
            degrees -= 180;
            result = -table[degrees];
        } else {
            result = getCosTable()[360 - degrees];
        }
        return result;
    }

    // Angle in degrees (0..359) of the vector (x, y)
    public static final int angleOf(int x, int y) {
        int result;
        if (x != 0) {
            // The ratio y / x is scaled by 1024 to match the tangent table and made non-negative,
            // and Buffers.arcTan's result is treated as a first-quadrant angle that the branches
            // below move into the right quadrant. If it gives 45 for (-10, 10), the next branch
            // turns it into 135. Shifting y left by 10 overflows once |y| reaches 2,097,152.
            result = Buffers.arcTan(Dispatch.abs((y << 10) / x));
            if (y >= 0 && x < 0) {
                result = 180 - result;
            }
            if (y < 0 && x < 0) {
                result += 180;
            }
            if (y < 0 && x >= 0) {
                // For the fourth quadrant the modulo maps a reference angle of 0 to 0 rather than
                // 360, keeping the result inside 0..359.
                result = (360 - result) % 360;
            }
        } else if (y > 0) {
            result = 90;
        } else {
            result = 270;
        }
        return result;
    }

    /**
     * Distance from the origin: AppUtils.sqrt receives x² + y², so (3, 4) passes 25. The same int
     * overflow limit as distance applies to large coordinates.
     */
    public static int length(int x, int y) {
        return AppUtils.sqrt((x * x) + (y * y));
    }

    public static void checkTimeouts() {
        long start = Dispatch.getBaseTime();
        // Two timestamps are each compared with the shared base time from Dispatch.getBaseTime().
        // A gap above 5000 in the getters' units triggers that timestamp's own reset on the shared
        // reset target. The checks are independent, so one, both or neither may fire.
        if (GameHelpers.getTimestamp() - start > 5000) {
            AppContext.resetTimestamp(AppHelper.getResetTarget());
        }
        if (ObjectAccessors.getTimestamp() - start > 5000) {
            StaticHelpers.resetTimestamp(AppHelper.getResetTarget());
        }
    }

    /**
     * Repeated multiplication: an exponent of 0 or below returns 1, and pow(3, 4) reaches 81 after
     * four passes. Results beyond int range wrap silently.
     */
    public static int pow(int base, int exponent) {
        int result = 1;
        for (int k = 0; k < exponent; k++) {
            result *= base;
        }
        return result;
    }

    public static int randomInRange(int min, int max) {
        // Equal bounds return min without touching the random source. Otherwise min is offset by a
        // draw from AppHelper.nextInt bounded by max - min.
        return min != max ? min + AppHelper.nextInt(AppContext.getRandom(), max - min) : min;
    }

    public static void initTables() {
        // Fresh arrays on every call, so calling again rebuilds both tables. Each has 91 entries,
        // for degrees 0 through 90 inclusive.
        cosTable = new short[91];
        ratioTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            short[] cos = getCosTable();
            short[] sin = getSinTable();
            // Cosine of i is taken as the sine of 90 - i. For i = 30 that is sin[60] = 887, stored
            // in the cosine table and used as the ratio's divisor.
            short cosValue = sin[90 - i];
            cos[i] = (short) cosValue;
            int[] ratios = getRatioTable();
            if (cosValue == 0) {
                // At 90 the cosine is 0, so the ratio is capped at Integer.MAX_VALUE. Every int is
                // at most that, so findRatioIndex always stops by entry 90.
                ratios[i] = Integer.MAX_VALUE;
            } else {
                // Shifting by 10 keeps the ratio on the same 1024 scale as the tables and as
                // angleOf's argument. For i = 30, 512 × 1024 / 887 truncates to 591.
                ratios[i] = (sin[i] << 10) / cosValue;
            }
        }
    }

    public static int randomSignedInRange(int min, int max) {
        // The magnitude is min offset by a draw bounded by max - min. The sign is flipped when
        // AppUtils.randomInt(2) returns 0, so (2, 5) can give 3 or -3.
        int value = AppHelper.nextInt(AppContext.getRandom(), max - min) + min;
        return AppUtils.randomInt(2) == 0 ? -value : value;
    }
}
