package game;

import java.io.DataInputStream;
import java.io.IOException;

public class DataUtils {
    public static String formatTime(long value) {
        return TextFormat.formatTime(value);
    }

    /** Reads an int length and that many bytes; null when the stream ends early. */
    public static byte[] readBytes(DataInputStream in) {
        try {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
