package game;

import app.game.FileStore;

public class SaveData {
    public static String name = "save";
    public static boolean dirty;
    public static boolean exists;
    public static short[] values;
    public static byte[] bytes;

    /** Writes the values as big-endian shorts to the save file. */
    public void write() {
        short[] v = values != null ? values : new short[0];
        byte[] out = new byte[v.length * 2];
        for (int i = 0; i < v.length; i++) {
            out[2 * i] = (byte) (v[i] >> 8);
            out[2 * i + 1] = (byte) v[i];
        }
        FileStore.writeFile(name, out);
        bytes = out;
        exists = true;
        dirty = false;
    }
}
