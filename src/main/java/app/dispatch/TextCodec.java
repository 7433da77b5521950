package app.dispatch;

import app.util.AppUtils;

public class TextCodec {

    public static String decodeSlice(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
}
