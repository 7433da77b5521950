package game;

import java.util.Hashtable;
import java.util.Vector;
import app.game.SynchronizedList;
import app.game.TooltipView;
import app.util.AppUtils;

public class StringUtils {
    public static Hashtable cache = new Hashtable();

    public static String decode(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static void clearCache() {
        cache.clear();
    }

    /** Groups of three digits separated by commas. */
    public static String formatNumber(long value) {
        String digits = Long.toString(Math.abs(value));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(digits.charAt(i));
        }
        return value < 0 ? "-" + sb : sb.toString();
    }

    /** Splits at each separator; a positive limit caps the number of parts, the last keeping the rest. */
    public static String[] split(String text, String separator, int limit) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((limit <= 0 || parts.size() < limit - 1) && (at = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] out = new String[parts.size()];
        parts.copyInto(out);
        return out;
    }

    /** The length of the text without the colour codes, a '^' and the character after it. */
    public static int paintLength(String text) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '^') {
                i++;
            } else {
                n++;
            }
        }
        return n;
    }

    public static SynchronizedList getTooltips() {
        return TooltipView.tooltips;
    }
}
