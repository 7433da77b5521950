package app.game;

/**
 * One inventory entry as the server sends it.
 */
public class ItemData {
    public int id;
    public int count;
    public int price;
    public byte[] bytes;
    public Formatter formatter;
}
