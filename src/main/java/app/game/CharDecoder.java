package app.game;

import app.util.AppUtils;

public class CharDecoder {

    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
