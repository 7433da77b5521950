/*
 * Decodes two static strings from one short table when the class initializes, each from its own
 * slice and key; lookup defers to Texts.resolve.
 */
package app.game;

import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

public class StringTable {
    private static final short[] tableData = {2585, 2653, 2625, 2651, 2625, 2653, 3004, 2974, 2965, 3025, 2994, 3005, 3000, 2996, 3007, 2981};

    /** The text held under that key (see Texts.resolve). */
    public String lookup(String key) {
        return Texts.resolve(key);
    }

    public static short[] getTableData() {
        return CallGuards.getLevel() <= 0 ? tableData : null;
    }

    /**
     * Runs after getTableData is declared; slices 0-5 and 6-15 together cover all 16 entries.
     */
    public static String textOne = StringDecoderE.getSubstring(getTableData(), 0, 6, 2671);
    public static String textTwo = CallGuards.getSubstring(getTableData(), 6, 10, 3057);
}
