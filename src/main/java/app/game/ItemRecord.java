/*
 * Holds one record of six values; the constructor stores each argument unchanged in its matching
 * public field, and MainMenuScreen.show builds these in the stream's read order.
 */
package app.game;

public class ItemRecord
{
    public int itemId;
    public String label;
    public short rank;
    public short count;
    public short cost;
    public long stamp;
    
    public ItemRecord(final int id, final String label, final short rank, final short count, final short cost, final long stamp) {
        this.itemId = id;
        this.label = label;
        this.rank = rank;
        this.count = count;
        this.cost = cost;
        this.stamp = stamp;
    }
}
