package app.game;

/**
 * Plain holder for packet header fields, with no behavior.
 */
public class Header {

    public byte type;
    public short value;
    public int x;
    public int y;
    public byte typeId;
    public byte version;
    public short length;
}
