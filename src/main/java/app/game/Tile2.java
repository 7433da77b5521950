/*
 * Tile2 is a record of one tile's identity, placement and timing; the constructor fills defaults
 * and stamps the creation time, update changes id and weight and refreshes that stamp, and
 * setPosition and setState overwrite their fields without checks.
 */
package app.game;

import app.dispatch.Dispatch;
import app.dispatch.CallGuards;

public class Tile2 {
    public int id;
    public short kind;
    public String name;
    public String tag;
    public short weight;
    public byte flag;
    public int priority;
    public int variant;
    public short step;
    public long timestamp;
    public int layer;
    public int row;
    public int x;
    public int y;
    public int map;
    public int col;
    public int depth;
    public int maxHits;
    public int frameCount;
    public RecordList list;

    private static final short[] table = {
        0x067F, 0x066C, 0x066A, 0x0640, 0x0667,
        0x066F, 0x0666, 0x0629, 0x066A, 0x0661,
        0x0660, 0x066C, 0x0667, 0x067D, 0x067B,
        0x067C, 0x0666, 0x0667, 0x066E
    };

    // Guarded access to the encoded table
    public static short[] getTable() {
        // Returns the table only while Dispatch.dispatchGuard() is positive, otherwise null, and
        // the constructor decodes whatever comes back.
        return Dispatch.dispatchGuard() > 0 ? table : null;
    }

    public Tile2(int id, short kind, String name, String tag, int priority, short weight) {
        this.depth = 1;
        this.step = 1;
        // All 19 table entries are decoded with key 0x0609 to build this tile's list.
        this.list = new RecordList(AppHelper.decode(getTable(), 0, 19, 0x0609));

        this.id = id;
        this.kind = (short) kind;
        this.name = name;
        this.tag = tag;
        this.weight = (short) weight;
        this.timestamp = CallGuards.now();

        this.priority = priority;
        // A priority of zero or below is raised to 1, so priority stays positive; -3 becomes 1.
        if (this.priority <= 0) this.priority = 0x0001;
        this.variant = 0;
        this.layer = 0;
        this.flag = (byte) 0;
        this.frameCount = 4;
        this.maxHits = 6;
    }

    /**
     * Only id, weight and the timestamp change; position and state fields are left as they were.
     */
    public void update(int id, short weight) {
        this.id = id;
        this.weight = (short) weight;
        this.timestamp = CallGuards.now();
    }

    public void setPosition(int id, int row, int col) {
        this.id = id;
        this.row = row;
        this.col = col;
    }

    public void setState(int id, int variant, int layer) {
        this.id = id;
        this.variant = variant;
        this.layer = layer;
    }
}
