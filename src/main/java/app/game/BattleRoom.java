package app.game;

/**
 * A table of ids looked up by index.
 */
public class BattleRoom {
    public int[] ids = new int[0];

    public int indexOf(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    public byte toByte(byte value) {
        return (byte) indexOf(value);
    }
}
