/*
 * Loads image resources whose bytes are stored with a length prefix and XOR-encoded, decoding them
 * with a rolling key before building an image. load joins a decoded leading label, the current
 * prefix and the given path. It then reads an int length and that many bytes, and passes each byte
 * through the decoder, whose key position wraps at the key's length. If reading fails, or the
 * result does not check as an image, it tries the joined path directly and returns null when that
 * fails too.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.AppUtils;
import app.util.ObjectAccessors;

public class ResourceDecoder {
    /**
     * load reads slots 0 and 1 as the leading part of every path.
     */
    private static final short[] PACKED_LABELS = new short[] { (short) 850,
            (short) 773 };
    // Placeholder key bytes
    public static byte[] XOR_KEY_LABELS = new byte[] { (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0 };
    /**
     * Key position for transform; load sets it to 0 on a new decoder so each resource decodes from
     * the start of the key.
     */
    public int readPosition = 0, writePosition = 0;
    /** The key transform XORs with; the same array as XOR_KEY_LABELS. */
    public static byte[] key = XOR_KEY_LABELS;
    /** Folder prefix of resource paths, empty until StaticHelpers.enterScope sets one. */
    public static String prefix = "";

    /** The resource numbered index. */
    public Object getItem(int index) {
        // Index 12 becomes the path "12", placed after the prefixes.
        return load(String.valueOf(index));
    }

    public static short[] getShortTable() {
        // Returns the table when the readiness value is zero or more, and otherwise null.
        return Dispatch.isReady() >= 0 ? PACKED_LABELS : null;
    }

    public static ImageHolder load(String path) {
        ImageHolder imageHolder = new ImageHolder();

        StringBuilder sb = new StringBuilder();
        CallGuards.append(sb, SupportUtils.decodeString(getShortTable(), 0, 2, 893));
        SharedHelpers.append(sb, StaticHelpers.getPrefix());
        CallGuards.append(sb, path);
        String finalpath = GameHelpers.buildString(sb);
        try {
            InputStream inputstream = StaticHelpers.openResource(ObjectAccessors.getResourceRoot(),
                    AppUtils.toPath(finalpath));
            DataInputStream dis = new DataInputStream(inputstream);
            int len = SharedHelpers.readInt(dis);
            byte[] data = new byte[len];
            AppHelper.readFully(dis, data, 0, len);
            GameHelpers.closeReader(dis);
            // A fresh decoder for each resource keeps key positions from carrying over between
            // loads.
            ResourceDecoder resourceDecrypter = new ResourceDecoder();
            resourceDecrypter.readPosition = 0;
            for (int i = 0; i < len; i++) {
                data[i] = AppUtils.decodeByte(resourceDecrypter,
                        data[i]);
            }
            imageHolder = SharedHelpers.createImage(data, 0, len);
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            // Handled by the fallback below
        }

        // The fallback covers both a caught exception and decoded bytes that did not form an
        // image.
        if (AppUtils.checkImage(imageHolder) == null) {
            try {
                imageHolder = SharedHelpers.createImage(finalpath);
            } catch (IOException e) {
            }
            // Null here means neither the encoded file nor the plain file gave an image.
            if (imageHolder == null || AppUtils.checkImage(imageHolder) == null) {
                imageHolder = null;
            }
        }
        return imageHolder;
    }

    /**
     * XORs one byte with the key byte at the current position, read through
     * StaticHelpers.getWritePosition, and stores the next position in readPosition, wrapping at
     * the key length. With a seven-byte key, position 6 is used and the next position, 7, wraps to
     * 0.
     */
    public byte transform(byte inputByte) {
        byte[] keyBytes = SupportUtils.getKey();
        int pos = StaticHelpers.getWritePosition(this);
        int next = pos + 1;
        readPosition = next;
        byte result = (byte) ((keyBytes[pos] & 0xFF) ^ (inputByte & 0xFF));
        if (next >= keyBytes.length) {
            readPosition = next % keyBytes.length;
        }
        return result;
    }
}
