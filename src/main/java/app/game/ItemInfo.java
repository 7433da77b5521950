/*
 * Holds an item's type, code, extra value, name, description, level and rank, widening byte and
 * short arguments to ints; count and price stay zero until assigned elsewhere.
 */
package app.game;

public class ItemInfo {

    public int count;
    public int price;
    public int code;
    public short extra;
    public int type;
    public String name;
    public String description;
    public int level;
    public int rank;

    public ItemInfo(byte type, short code, short extra, String name, String description, byte level, byte rank) {
        this.code = code;
        this.extra = (short) extra;
        this.type = type;
        this.name = name;
        this.description = description;
        this.level = level;
        this.rank = rank;
    }
}
