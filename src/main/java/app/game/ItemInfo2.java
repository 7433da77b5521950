/*
 * Item definition that registers itself: each constructed instance is appended to the shared all
 * vector. get scans that vector in order and returns the first entry whose id matches, or null
 * when none does.
 */
package app.game;

import app.dispatch.Dispatch;

public class ItemInfo2 {
    public int state;
    public int tileIndexC;

    public int index;
    public int spriteId;
    public short value;
    public short id;
    public byte type;
    public byte rarity;
    public String name;
    public String description;
    public byte tier;
    public int price;
    public short maxUses;
    public short cooldown;
    public boolean sellable;
    /**
     * This class only adds to the vector. Two items with the same id both stay in it, and get
     * always returns the one constructed first.
     */
    public static final java.util.Vector<ItemInfo2> all = new java.util.Vector<>();

    public static ItemInfo2 get(int id) {
        for (ItemInfo2 info : all) {
            if (info.id == id) return info;
        }
        return null;
    }

    public ItemInfo2(short id, byte type, byte rarity,
                    String name, String description, byte tier, int price, short maxUses, short cooldown, boolean sellable) {
        this.id = (short) id;
        this.type = (byte) type;
        this.rarity = (byte) rarity;
        // Name and description are stored after passing through Dispatch.normalize, not as given.
        this.name = Dispatch.normalize(name);
        this.description = Dispatch.normalize(description);
        this.tier = (byte) tier;
        this.price = price;
        this.maxUses = (short) maxUses;
        this.cooldown = (short) cooldown;
        this.sellable = sellable;
        all.addElement(this);
    }

}
