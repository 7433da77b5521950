package app.util;

import java.io.ByteArrayOutputStream;

/** A guard and a stream read for ObjectAccessors. */
public class StreamHelpers {

    public static int streamCode() { return 1; }

    public static byte[] toBytes(ByteArrayOutputStream stream) { return stream.toByteArray(); }
}
