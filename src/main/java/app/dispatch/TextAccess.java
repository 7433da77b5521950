package app.dispatch;

import app.game.Buffers;

/** Helpers of TileMapLoader for its builders and tile kinds. */
public class TextAccess {

    public static String build(Object builder) { return GameHelpers.toText(builder); }

    public static byte[] getKinds(Object buffer) { if (Dispatch.gate() > 0) return ((Buffers) buffer).kinds; return null; }
}
