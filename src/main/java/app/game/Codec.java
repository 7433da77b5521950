package app.game;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Turns text into bytes in the selected character set.
 */
public class Codec {
    private static Charset charset = StandardCharsets.UTF_8;

    /** Selects the character set by name. */
    public static void open(String name) {
        charset = Charset.forName(name);
    }

    public static byte[] encode(String text) {
        return text.getBytes(charset);
    }
}
