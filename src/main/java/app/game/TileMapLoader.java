/*
 * Reads a tile map from a DataInputStream into three arrays and draws it. The arrays are a table
 * of tile records (tiles), lists of placed points each holding an x, a y and a tile kind
 * (buffers), and a list of shorts (indices). The stream loaders read these sections in a fixed
 * order: tile count and records, buffer count and each buffer's points, then index count and
 * values. While reading, they set width and height from the points of buffer 0 only.
 * load(DataInputStream) also splits the indices into up to 16 groups once CountAccess reports 201
 * or more, and render draws the points of one chosen buffer, looking each tile up by its type. The
 * three stream loaders catch every exception, so a short or broken stream leaves whatever was
 * filled before the failure.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.GroupAccess;
import com.bradetro.dragonball.TileAccess;

import app.dispatch.DrawAccess;
import app.dispatch.ShortAccess;
import app.dispatch.TextAccess;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import app.util.Flags;
import app.util.StreamAccess;
import app.util.SystemAccess;

public class TileMapLoader {
    public static Vector loaders;
    /**
     * Read only through getCodes; load and render hand it to text-building helpers, each time
     * together with three further numbers.
     */
    private static final short[] codes = {1822, 1792, 1804, 1793, 1793, 1869, 1795, 1816, 1792, 1872, 1869, 849, 2282,
            2301, 2301, 2272, 2301, 2191, 2286, 2299, 2191, 2282, 2281, 2281, 2282, 2284, 2299, 2283, 2286, 2299, 2286,
            2191, 393, 849, 1842, 2903};
    /**
     * Gives the table only while Flags.isEnabled() is above zero; otherwise every caller passes
     * null on to its text helper.
     */
    public static short[] getCodes() {
        return ((Flags.isEnabled() > 0) ? codes : null);
    }

    public Buffers[] buffers;
    public Bounds3[] tiles;
    /**
     * Sixteen slots, a size the fill loop in load(DataInputStream) depends on; the loaders and
     * getGroup reach it through GroupAccess.getGroups(this) rather than by the field name.
     */
    public short[][] groups = new short[16][];
    /**
     * An index past the end falls back to slot 0, so with 16 slots getGroup(20) reads slot 0. An
     * empty slot yields the one-element array {0} rather than null. A negative index is not
     * redirected by the check.
     */
    public short[] getGroup(int i) {
        short[][] cods = GroupAccess.getGroups(this);
        short[] res = cods[(i < cods.length) ? i : 0];
        return (res == null) ? new short[]{(short) 0} : res;
    }
    public short[] indices;
    public short[] getIndices() {return ShortAccess.getIndices(this);}

    public int baseIndex = 0;

    public int width;
    public int height;

    public ImageHolder image;
    public static int tileSize;
    public int type;
    public int size;
    public String text;
    /** What AppHelper.parseMap made of the map's encoded data. */
    public Object mapData;

    public int reserved;

    /**
     * Linear scan that returns the first tile whose type equals id, so with duplicate types the
     * earlier tile wins; null when nothing matches.
     */
    public Bounds3 findTile(byte id) {
        for (final Bounds3 tile : TileAccess.getTiles(this)) {
            if (TileAccess.typeOf(tile) == id) {
                return tile;
            }
        }
        return null;
    }

    /**
     * kind must be a Number, or the cast throws. Only its low byte is compared, so 300 looks up
     * type 44 (300 - 256).
     */
    public Bounds3 boundsOf(Object kind) {
        return findTile(((Number) kind).byteValue());
    }

    public void load(DataInputStream dis) {
        try {
            // The tile count is held in a byte, so a stored count above 127 wraps negative; the
            // array allocation below then throws and the load ends in the catch with nothing read.
            byte numTiles = StreamAccess.readByte(dis);
            StringBuilder builder = new StringBuilder();
            // Builds a message from a slice of getCodes and the tile count, and posts it through
            // ShortAccess.post before any tile is read.
            DrawAccess.append(builder, DrawAccess.textRange(getCodes(), 0, 11, 1901));
            SharedHelpers.append(builder, numTiles);
            ShortAccess.post(TextAccess.build(builder));

            // The array is assigned to the field but filled through TileAccess.getTiles(this), so
            // the loop relies on that accessor returning this same array.
            tiles = new Bounds3[numTiles];
            for (int i = 0; i < numTiles; ++i) {
                TileAccess.getTiles(this)[i] = new Bounds3();
                TileAccess.getTiles(this)[i].left = StreamAccess.readByte(dis);
                // right, top, bottom and depth are each read with readInt and cut to short,
                // keeping the low 16 bits: 70000 becomes 4464.
                TileAccess.getTiles(this)[i].right = (short) SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].top = (short) SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].bottom = (short) SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].depth = (short) SystemAccess.readInt(dis);
            }

            final short listSize = ShortAccess.readShort(dis);

            buffers = new Buffers[listSize];
            // The minima start at 0 and only ever go lower, so the extent is measured from the
            // origin or below it. Example: points at x 10 and 40 with a 16-wide tile give minX 0
            // and maxX 56, so width is 56, not 46.
            short minX = 0;
            short minY = 0;
            int maxY = 0;
            int maxX = 0;
            for (int i = 0; i < listSize; ++i) {
                DrawAccess.getBuffers(this)[i] = new Buffers();
                // Each buffer begins with its own point count, a byte that wraps negative above
                // 127 just as the tile count does.
                byte num = StreamAccess.readByte(dis);
                DrawAccess.getBuffers(this)[i].xs = new short[num];
                DrawAccess.getBuffers(this)[i].ys = new short[num];
                DrawAccess.getBuffers(this)[i].kinds = new byte[num];
                for (int p = 0; p < num; ++p) {
                    StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p] = ShortAccess.readShort(dis);
                    ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p] = ShortAccess.readShort(dis);
                    TextAccess.getKinds(DrawAccess.getBuffers(this)[i])[p] = StreamAccess.readByte(dis);

                    // Only buffer 0 feeds the map extent. width and height are rewritten after
                    // each of its points, so they end as the extent of all of them; an empty
                    // buffer 0 leaves them unchanged.
                    if (i == 0) {
                        if (minX > StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p]) {
                            minX = StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p];
                        }
                        if (minY > ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p]) {
                            minY = ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p];
                        }

                        // Here the kind is taken as a position in the tile array. A kind outside 0
                        // to numTiles-1 throws, and the catch below ends the load.
                        final Bounds3 tile = TileAccess.getTiles(this)[TextAccess.getKinds(DrawAccess.getBuffers(this)[i])[p]];
                        if (maxX < StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p] + StreamAccess.getSrcW(tile)) {
                            maxX = StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p] + StreamAccess.getSrcW(tile);
                        }
                        if (maxY < ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p] + ShortAccess.getSrcH(tile)) {
                            maxY = ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p] + ShortAccess.getSrcH(tile);
                        }
                        width = maxX - minX;
                        height = maxY - minY;
                    }
                }
            }
            short numIndices = ShortAccess.readShort(dis);
            indices = new short[numIndices];
            // with a count of 201 or more the indices are also split into groups
            if (CountAccess.getCount(this) >= 201) {
                // A scratch buffer for the group being built; numIndices is enough room because no
                // group can hold more values than were read.
                short[] index = new short[numIndices];
                int curr = 0;
                boolean first = true;
                String eMsg = ImageAccess.initialText();
                for (int i = 0; i < numIndices; ++i) {
                    short val = ShortAccess.readShort(dis);
                    StringBuilder msgBuilder = new StringBuilder();
                    DrawAccess.append(msgBuilder, eMsg);
                    SharedHelpers.append(msgBuilder, val);
                    DrawAccess.append(msgBuilder, ImageAccess.textPart(getCodes(), 11, 1, 893));
                    eMsg = TextAccess.build(msgBuilder);

                    // Every value lands in indices, whether it joins a group or closes one.
                    ShortAccess.getIndices(this)[i] = (short) val;
                    // Adding 500 leaves the test equal to val >= 0. For a closing value, the slot
                    // comes from SystemAccess.toIndex of the shifted number: val -3 gives 497.
                    // That slot must fall in 0..15, or the store throws and the catch ends the
                    // load.
                    int realVal = val + 500;
                    // non-negative values join the current group, a negative one closes it
                    if (realVal >= 500) {
                        index[curr] = (short) val;
                        ++curr;
                        continue;
                    }
                    // Closing copies the curr values gathered so far into a new array in the
                    // chosen slot. A later group with the same slot replaces the earlier one, and
                    // two negatives in a row store an empty group. Values after the last negative
                    // join no group.
                    short slot = (short) SystemAccess.toIndex(realVal);
                    short[][] allGroups = GroupAccess.getGroups(this);
                    short[] key = new short[curr];
                    allGroups[slot] = key;	//Create group
                    SystemAccess.arraycopy(index, 0, key, 0, curr);
                    curr = 0;
                    first = false;
                }
                // Once a negative value has closed a group, first is false, so this branch is taken
                // only when no group was closed. It stores whatever curr holds in slot 0 and
                // returns before the fill loop below.
                if (first) {
                    short[] key = new short[curr];
                    GroupAccess.getGroups(this)[0] = key;
                    SystemAccess.arraycopy(index, 0, key, 0, curr);
                    return;
                }
                // Every slot left empty shares the same array as slot 2. If slot 2 is itself
                // empty, slots 0 and 1 are filled with null before slot 2 is reached, so all empty
                // slots stay empty and getGroup answers {0} for them.
                for (int i = 0; i < 16; ++i) {
                    if (GroupAccess.getGroups(this)[i] == null) {
                        GroupAccess.getGroups(this)[i] = GroupAccess.getGroups(this)[2];
                    }
                }
                return;
            }

            // Below the threshold the values are only copied into indices, and groups is left as
            // it was.
            for (int i = 0; i < numIndices; ++i) {
                ShortAccess.getIndices(this)[i] = ShortAccess.readShort(dis);
            }
            return;
        } catch (Exception e) {
            // a broken stream leaves the map partly loaded
        }
    }

    /**
     * Same section order as load(DataInputStream), but it posts no message and does no grouping.
     * notch 1 reads right and top with readInt cut to short; any other value reads them through
     * readShort. bottom and depth always use readInt.
     */
    public void load(DataInputStream dis, byte notch) {
        try {
            int i;
            byte numTiles = StreamAccess.readByte(dis);
            tiles = new Bounds3[numTiles];

            for (i = 0; i < numTiles; ++i) {
                TileAccess.getTiles(this)[i] = new Bounds3();

                TileAccess.getTiles(this)[i].left = StreamAccess.readByte(dis);
                if (notch == 1) {
                    TileAccess.getTiles(this)[i].right  = (short)SystemAccess.readInt(dis);
                    TileAccess.getTiles(this)[i].top    = (short)SystemAccess.readInt(dis);
                } else {
                    TileAccess.getTiles(this)[i].right  = ShortAccess.readShort(dis);
                    TileAccess.getTiles(this)[i].top    = ShortAccess.readShort(dis);
                }
                TileAccess.getTiles(this)[i].bottom = (short) SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].depth  = (short) SystemAccess.readInt(dis);
            }
            short listSize = ShortAccess.readShort(dis);
            buffers = new Buffers[listSize];
            short minX = 0;
            short minY = 0;
            int maxX = 0;
            int maxY = 0;
            // The bound is the length of the buffers array just allocated, which equals listSize.
            for (i = 0; i < DrawAccess.getBuffers(this).length; ++i) {
                DrawAccess.getBuffers(this)[i] = new Buffers();
                byte stop = StreamAccess.readByte(dis);

                DrawAccess.getBuffers(this)[i].xs = new short[stop];
                DrawAccess.getBuffers(this)[i].ys = new short[stop];
                DrawAccess.getBuffers(this)[i].kinds = new byte[stop];
                for (int k = 0; k < stop; ++k) {
                    StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[k] = ShortAccess.readShort(dis);
                    ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[k] = ShortAccess.readShort(dis);
                    TextAccess.getKinds(DrawAccess.getBuffers(this)[i])[k] = StreamAccess.readByte(dis);
                    if (i == 0) {
                        if (minX > StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[k]) {
                            minX = StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[k];
                        }
                        if (minY > ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[k]) {
                            minY = ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[k];
                        }
                        final Bounds3 tile = TileAccess.getTiles(this)[TextAccess.getKinds(DrawAccess.getBuffers(this)[i])[k]];
                        if (maxX < StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[k] + StreamAccess.getSrcW(tile)) {
                            maxX = StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[k] + StreamAccess.getSrcW(tile);
                        }
                        if (maxY < ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[k] + ShortAccess.getSrcH(tile)) {
                            maxY = ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[k] + ShortAccess.getSrcH(tile);
                        }
                        width = maxX - minX;
                        height = maxY - minY;
                    }
                }
            }
            // The indices are copied as read; groups is not touched here.
            short numIndices = ShortAccess.readShort(dis);
            indices = new short[numIndices];

            for (i = 0; i < numIndices; ++i) {
                ShortAccess.getIndices(this)[i] = ShortAccess.readShort(dis);
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * mapStartX selects which buffer to draw, not a coordinate. mapStartY is added to each point's
     * x and zOff2 to its y. type -1, 0, 1 and 2 each choose a drawRegion form, and any other type
     * draws nothing.
     */
    public void render(CanvasWrapper canvas, int mapStartX, int mapStartY, int zOff2, int type, int xOff2) {
        final Buffers[] allBuffers = DrawAccess.getBuffers(this);

        // Nothing to draw before a load has built buffers.
        if (allBuffers == null || allBuffers.length == 0) {
            return;
        }
        // The buffer index is not range-checked, and it lies outside the try, so a bad mapStartX
        // throws to the caller.
        final Buffers buffer = allBuffers[mapStartX];
        for (int k = 0; k < StreamAccess.getXs(buffer).length; ++k) {
            // Unlike the extent code in the loaders, the tile is found by matching type through
            // boundsOf, not by array position.
            final Bounds3 tile = SharedHelpers.boundsOf(this, TextAccess.getKinds(buffer)[k]);

            try {
                if (type == -1) {
                    DrawAccess.drawRegion(canvas, ImageAccess.getImage(this), GroupAccess.getSrcX(tile), StreamAccess.getSrcY(tile), StreamAccess.getSrcW(tile), ShortAccess.getSrcH(tile), 0, mapStartY + StreamAccess.getXs(buffer)[k], zOff2 + ShortAccess.getYs(buffer)[k], 0);
                } else if (type == 0) {
                    // The extra SystemAccess.getOffset() shift applies only when xOff2 is 1, 2 or
                    // 3; with 0 or 4 the point is drawn at its plain offset.
                    DrawAccess.drawRegion(canvas, ImageAccess.getImage(this), GroupAccess.getSrcX(tile), StreamAccess.getSrcY(tile), StreamAccess.getSrcW(tile), ShortAccess.getSrcH(tile), 0, StreamAccess.getXs(buffer)[k] + mapStartY, ShortAccess.getYs(buffer)[k] + zOff2 - ((xOff2 < 4 && xOff2 > 0) ? SystemAccess.getOffset() : 0), 0);
                } else if (type == 1) {
                    // types 1 and 2 subtract the point's x from mapStartY instead of adding it,
                    // and pass their own constant and flip value to drawRegion.
                    DrawAccess.drawRegion(canvas, ImageAccess.getImage(this), GroupAccess.getSrcX(tile), StreamAccess.getSrcY(tile), StreamAccess.getSrcW(tile), ShortAccess.getSrcH(tile), 2, mapStartY - StreamAccess.getXs(buffer)[k], ShortAccess.getYs(buffer)[k] + zOff2 - ((xOff2 < 4 && xOff2 > 0) ? SystemAccess.getOffset() : 0), GroupAccess.getFlipA());
                } else if (type == 2) {
                    DrawAccess.drawRegion(canvas, ImageAccess.getImage(this), GroupAccess.getSrcX(tile), StreamAccess.getSrcY(tile), StreamAccess.getSrcW(tile), ShortAccess.getSrcH(tile), 7, mapStartY - StreamAccess.getXs(buffer)[k], ShortAccess.getYs(buffer)[k] + zOff2 - ((xOff2 < 4 && xOff2 > 0) ? SystemAccess.getOffset() : 0), DrawAccess.getFlipB());
                }
            } catch (Exception e) {
                // One failing point prints the map count, tile type and the tile's four source
                // values, split by slices of getCodes, then reports the exception. The loop
                // carries on with the next point.
                PrintStream stream = SystemAccess.errorStream();
                StringBuilder builder = new StringBuilder();
                DrawAccess.append(builder, TileAccess.stringAt(getCodes(), 12, 20, 2223));
                SharedHelpers.append(builder, CountAccess.getCount(this));
                DrawAccess.append(builder, GroupAccess.textAt(getCodes(), 32, 1, 425));
                SharedHelpers.append(builder, TileAccess.typeOf(tile));
                SharedHelpers.append(builder, GroupAccess.getSrcX(tile));
                DrawAccess.append(builder, ShortAccess.textOf(getCodes(), 33, 1, 893));
                SharedHelpers.append(builder, StreamAccess.getSrcY(tile));
                DrawAccess.append(builder, GroupAccess.textAt(getCodes(), 34, 1, 1822));
                SharedHelpers.append(builder, StreamAccess.getSrcW(tile));
                DrawAccess.append(builder, GroupAccess.textAt(getCodes(), 35, 1, 2939));
                SharedHelpers.append(builder, ShortAccess.getSrcH(tile));
                DrawAccess.println(stream, TextAccess.build(builder));
                GroupAccess.report(e);
            }
        }
    }

    public void load(byte[] j2me_idx) {
        // Reads from memory by wrapping the bytes in a ByteArrayInputStream, and leaves the
        // parsing to ImageAccess.readInto.
        ImageAccess.readInto(this, new DataInputStream(new ByteArrayInputStream(j2me_idx)));
    }

    public void load(byte[] data, byte notch) {
        // Same wrapping as above, with notch passed through to DrawAccess.loadGroupsInto.
        DrawAccess.loadGroupsInto(this, new DataInputStream(new ByteArrayInputStream(data)), notch);
    }

    /**
     * If the resource cannot be opened, this returns without touching any field.
     */
    public void loadResource(String resourceName) {
        DataInputStream dis;
        try {
            InputStream is = StreamAccess.openResource(resourceName);
            dis = new DataInputStream(is);
        } catch (Exception e) {
            return;
        }

        SystemAccess.loadInto(this, dis);
        // The stream is closed once loading returns, and a failure to close is ignored.
        try { dis.close(); } catch (Exception e) { }
    }

    /**
     * Reads the same layout as load(DataInputStream), but it builds no message, does no grouping
     * and leaves groups untouched.
     */
    public void loadCompact(DataInputStream dis)
    {
        try
        {
            byte numTiles = StreamAccess.readByte(dis);

            tiles = new Bounds3[numTiles];
            for (int i = 0; i < numTiles; i++)
            {
                TileAccess.getTiles(this)[i] = new Bounds3();

                TileAccess.getTiles(this)[i].left = StreamAccess.readByte(dis);
                TileAccess.getTiles(this)[i].right = (short)SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].top = (short)SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].bottom = (short)SystemAccess.readInt(dis);
                TileAccess.getTiles(this)[i].depth = (short)SystemAccess.readInt(dis);
            }

            short listSize = ShortAccess.readShort(dis);

            buffers = new Buffers[listSize];
            short minX = 0;
            short minY = 0;
            int maxY = 0;
            int maxX = 0;
            for (int i = 0; i < DrawAccess.getBuffers(this).length; i++)
            {
                DrawAccess.getBuffers(this)[i] = new Buffers();
                byte num = StreamAccess.readByte(dis);
                DrawAccess.getBuffers(this)[i].xs = new short[num];
                DrawAccess.getBuffers(this)[i].ys = new short[num];
                DrawAccess.getBuffers(this)[i].kinds = new byte[num];

                for (int p = 0; p < num; p++)
                {
                    StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p] = ShortAccess.readShort(dis);
                    ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p] = ShortAccess.readShort(dis);
                    TextAccess.getKinds(DrawAccess.getBuffers(this)[i])[p] = StreamAccess.readByte(dis);

                    if (i == 0)
                    {
                        if (minX > StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p]) minX = StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p];
                        if (minY > ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p]) minY = ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p];

                        Bounds3 tile = TileAccess.getTiles(this)[TextAccess.getKinds(DrawAccess.getBuffers(this)[i])[p]];
                        if (maxX < StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p]
                                + StreamAccess.getSrcW(tile)) maxX = StreamAccess.getXs(DrawAccess.getBuffers(this)[i])[p] + StreamAccess.getSrcW(tile);
                        if (maxY < ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p]
                                + ShortAccess.getSrcH(tile)) maxY = ShortAccess.getYs(DrawAccess.getBuffers(this)[i])[p] + ShortAccess.getSrcH(tile);

                        width = maxX - minX;
                        height = maxY - minY;
                    }
                }
            }

            short numIDs = ShortAccess.readShort(dis);
            indices = new short[numIDs];
            // The bound is the length of the indices array, which equals numIDs.
            for (int i = 0; i < ShortAccess.getIndices(this).length; i++)
            {
                ShortAccess.getIndices(this)[i] = ShortAccess.readShort(dis);
            }
        }
        catch (Exception e)
        {
            // a broken stream leaves the map partly loaded
        }
    }

    /**
     * An open failure returns quietly; otherwise the stream goes to ImageAccess.readInto, the same
     * reader the byte-array load uses.
     */
    public void loadCompactResource(String resourceName)
    {
        DataInputStream dis;
        try
        {
            InputStream is = StreamAccess.openResource(resourceName);
            dis = new DataInputStream(is);
        }
        catch (Exception e)
        {
            return;
        }

        ImageAccess.readInto(this, dis);
    }

    /**
     * Draws buffer 0 at offset zero with type -1. anchor lands in xOff2, which the type -1 branch
     * of render does not read.
     */
    public void draw(CanvasWrapper canvas, int anchor) {
        render(canvas, 0, 0, 0, -1, anchor);
    }

    public void setText(String text) {
        this.text = text;
    }
}
