package app.game;

import com.bradetro.dragonball.AppContext;

import app.util.SafeCalls;

/**
 * Plain holder of one server entry's fields, filled from outside.
 */
public class ServerInfo {

    public String host;

    public int port;

    public String name;

    public int total;

    public int count;

    public int width;

    public int offset;

    public byte tag;

    public String label;

    public short slot;

    public short type;

    public short state;

    /**
     * Starts at -1 rather than 0 until a value is assigned.
     */
    public short mark = -1;

    public byte status;
    /** Kind labels 1 and 2 for describeKind. */
    public static String labelOne;
    public static String labelTwo;
    /** The kind of server list in use. */
    public static byte serverMode;

    public static byte mode() {
        return serverMode;
    }

    public static String nameOf(int index) {
        return describeKind(index);
    }

    /**
     * Types 0, 1 and 2 get their own label; any other value, including negatives, falls back to
     * the shared one.
     */
    public static String describeKind(int type) {
        if (type == 0) return SafeCalls.labelZero();
        if (type == 1) return AppContext.labelOne();
        if (type == 2) return SupportUtils.labelTwo();
        return AppHelper.labelOther();
    }
}
