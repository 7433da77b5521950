package app.dispatch;

import app.util.AppUtils;
import app.util.SafeCalls;

public class StringDecoderE {

    public static int check() { return 1; }

    public static int checkGuard() { return 1; }

    public static int checkState() { return SafeCalls.checkState(); }

    public static int configLevel() { return 1; }

    public static int decoderGuard() { return 1; }

    public static int decoderState() { return 1; }

    public static int gate() { return 1; }

    public static int getCount() { return SafeCalls.getCount(); }

    public static int getDecoderState() { return 1; }

    public static int getDefaultCount() { return 1; }

    public static int getSeed() { return 1; }

    public static int getState() { return 1; }

    public static int guard() { return SafeCalls.guard(); }

    public static int guardChars() { return 1; }

    public static int guardValue() { return SafeCalls.guardValue(); }

    public static int isDecoded() { return 1; }

    public static int level() { return 1; }

    public static int pending() { return 1; }

    public static int probe() { return 1; }

    public static int probeA() { return 1; }

    public static int probeCount() { return 1; }

    public static int ready() { return 1; }

    public static int stateFlag() { return SafeCalls.stateFlag(); }

    public static int status() { return SafeCalls.status(); }

    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeBytes(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeK(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeSegment(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeSpan(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String getSubstring(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String readImage(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String sliceData(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String sliceText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
