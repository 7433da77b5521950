/*
 * Carries a tile set's grid, mask, row, column and tile index arrays with a load timestamp; copy()
 * duplicates the instance fields one by one, parent() always returns null, and reload() stamps the
 * current wall-clock time.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;

public class TileSet {
    public short first;
    public short second;
    public short[][] grid;
    public short[][] mask;
    public short[] rows;
    public short[] cols;
    public short[] extra;
    public short tail;
    public int count;
    public short[] values;
    public short id;
    public short[] tiles;
    public int[] tileIds;
    public long loadTime;
    public static TileSet[] tileSets;
    public Sprite[][] altTables;

    /**
     * Shallow copy: each array reference is shared, so writing into grid, tiles or any other array
     * of the copy also changes this set.
     */
    public TileSet copy() {
        TileSet t = new TileSet();
        t.first = first; t.second = second; t.grid = grid; t.mask = mask; t.rows = rows; t.cols = cols;
        t.extra = extra; t.tail = tail; t.count = count; t.values = values; t.id = id; t.tiles = tiles;
        t.tileIds = tileIds; t.loadTime = loadTime; t.altTables = altTables;
        return t;
    }

    @Override
    public Object clone() {
        return SharedHelpers.copy(this);
    }

    public TileSet parent() {
        return null;
    }

    /** Marks the set as loaded now. */
    public void reload() {
        this.loadTime = System.currentTimeMillis();
    }
}
