package app.game;

import com.bradetro.dragonball.AppContext;

/**
 * Thin forwards to SupportUtils and AppContext with no logic of their own.
 */
public class TextUtils2 {
    public static void store(String s, int i) { SupportUtils.put(s, i); }
    public static int length(String s) { return SupportUtils.lengthOf(s); }
    public static String decode(String s) { return AppContext.decodeString(s); }
}
