package app.game;

import com.android.billingclient.api.u6e6u6e7u6dfu6e7;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;

/**
 * Forwards each call unchanged to the helper it names.
 */
public class MathUtils {
    public static RecordList defaultPair;
    public static int combine(int a, int b) { return GameHelpers.combine(a, b); }
    public static byte defaultByte() { return u6e6u6e7u6dfu6e7.ۥۣ۟ۢ(); }
    public static RecordList defaultPair() { return AppHelper.defaultRecord(); }
    public static int mix(int a, int b) { return StaticHelpers.mix(a, b); }
}
