package game;

public class DataBlock {
    public byte[] data;
    public int position;
    public byte flag;

    /** Reads the big-endian int at offset and moves the position past it. */
    public int readInt(int offset) {
        position = offset + 4;
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8)
                | (data[offset + 3] & 0xFF);
    }
}
