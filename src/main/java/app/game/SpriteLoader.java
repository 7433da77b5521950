/*
 * Loads and draws game sprites from one of two sources: atlas images addressed by five-int entry
 * rows (an image index followed by a region), or per-index DrawableSlot images loaded on demand.
 * Image names and the entry table come from decoding slices of the shared short array returned by
 * getShortData. drawSprite and drawSpriteScaled use an atlas region when images and entries exist
 * and pass their range checks; otherwise they fall back to the slot for that index and report
 * absent slots through GameHelpers.markMissing. loadSlot fills a slot from a file or from decoded
 * bytes, and cleanup periodically releases slots and may reallocate the slot array.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class SpriteLoader
{
    public static boolean resetPending;
    public static Object layer;
    private static final short[] spritesdata = {2109,2048,2094,2098,2104,2198,2256,2260,2270,2198,2299,2256,2270,2185,2199,2249,2263,2270,2566,2624,2628,2638,2566,2667,2624,2638,2584,2567,2649,2631,2638,2791,2721,2725,2735,2791,2698,2721,2735,2810,2790,2744,2726,2735,3012,2946,2950,2956,3012,2985,2946,2956,3032,3013,2971,2949,2956,407,465,469,479,407,506,465,479,396,406,456,470,479,2782,2722,2716,2704,2717,2717,2744,2716,2704,2710,2708,2782,2722,2716,2704,2717,2717,473,391,409,400,2581,2665,2647,2651,2646,2646,2675,2647,2651,2653,2655,2581,2665,2647,2651,2646,2646,1144,1062,1080,1073,1451,1429,1433,1428,1428,2038,2026,2023,2001,2005,2009,2015,2013};

    /**
     * Gives every decoder in this class its source table, but only when SafeCalls.check() is
     * non-negative; otherwise it returns null, and each decode call receives null instead of the
     * table.
     */
    public static short[] getShortData()
    {
        if (SafeCalls.check() >= 0)
        {
            return spritesdata;
        }
        else
        {
            return null;
        }
    }

    /**
     * Static initializers run in textual order, so spritesdata is already assigned when this runs;
     * moving this field above the array would make getShortData return null here.
     */
    public static RecordList records = new RecordList(StaticHelpers.decodeString(getShortData(), 0, 5, 2123));

    public static SpriteLoader instance;

    public static DrawableSlot[] slots;

    /**
     * Filled by loadTable with one five-int row per record.
     */
    public static int[][] entries;

    public static byte[] byteData;

    public static ImageHolder image = null;

    public static short  count;

    public static Image defaultImage;

    /** Per-slot check values: a decoded slot's byte length modulo 127 must match its entry. */
    public static byte[] checksums;

    /**
     * Creates the slot array lazily, so calling this more than once keeps the existing slots.
     */
    public static void init()
    {
        if (slots == null)
        {
            initSlots();
        }
    }

    /**
     * Delegates to initImages, which does nothing once AppContext already reports images.
     */
    public void load()
    {
        initImages();
    }

    /** Loads the named image and puts it in the disk cache. */
    public void request(String name)
    {
        // A null result is not cached, so a failed load can be retried by a later request.
        ImageHolder img = CallGuards.loadImage(name);
        if (img != null)
        {
            DiskCache.putImage(name, img, (byte) 0);
        }
    }

    public static void drawGrid(Canvas2 canvas, int x, int y, int w, int h, int color)
    {
        canvas.setColor(color);
        canvas.drawFrame(x, y, w, h);
    }

    /**
     * Draws one sprite by index. Without atlas images it draws the whole slot image, from (0,0) at
     * its full width and height. With atlas images it uses the entry row when one exists and its
     * region passes the bounds check, and otherwise it falls back to the slot.
     */
    public static void drawSprite(CanvasWrapper g, int spriteIdx, int x, int y, int flags, int alpha)
    {
        ImageHolder[] imageArr = AppContext.getImages();
        if (imageArr == null)
        {
            DrawableSlot slotObj = Dispatch.getSlots()[spriteIdx];
            if (slotObj == null)
            {
                GameHelpers.markMissing(spriteIdx);
                return;
            }
            ImageHolder slotImage = StaticHelpers.slotImage(slotObj);
            CallGuards.drawPiece(g, slotImage, 0, 0, StaticHelpers.imageWidth(slotImage), CallGuards.imageHeight(StaticHelpers.slotImage(slotObj)), flags, x, y, alpha);
        }
        else
        {
            int[] entry = null;
            if (SharedHelpers.getSpriteEntries() != null)
            {
                // Stays false for an index past the end of the entry table, which sends that index
                // to the slot fallback.
                boolean isValid = false;
                if (spriteIdx < SharedHelpers.getSpriteEntries().length)
                {
                    entry = SharedHelpers.getSpriteEntries()[spriteIdx];
                    // The atlas region must lie inside its image
                    if (entry[1] < StaticHelpers.imageWidth(imageArr[entry[0]]) && entry[3] < StaticHelpers.imageWidth(AppContext.getImages()[entry[0]]) && entry[2] < CallGuards.imageHeight(AppContext.getImages()[entry[0]]) && entry[4] < CallGuards.imageHeight(AppContext.getImages()[entry[0]]))
                    {
                        isValid = true;
                    }
                }
                if (isValid)
                {
                    ImageHolder[] imageArr2 = AppContext.getImages();
                    int[] entry2 = SharedHelpers.getSpriteEntries()[spriteIdx];
                    ImageHolder imageHolder = imageArr2[entry2[0]];
                    // A valid entry whose image is null draws nothing and still returns, without
                    // marking the index missing.
                    if (imageHolder != null)
                    {
                        CallGuards.drawPiece(g, imageHolder, entry2[1], entry2[2], entry2[3], entry2[4], flags, x, y, alpha);
                    }
                    return;
                }
                else
                {
                    DrawableSlot slotObj2 = Dispatch.getSlots()[spriteIdx];
                    if (slotObj2 != null)
                    {
                        StaticHelpers.drawSlot(slotObj2, g, flags, x, y, alpha);
                        return;
                    }
                    GameHelpers.markMissing(spriteIdx);
                    return;
                }
            }
            else if (CallGuards.getState() == GameHelpers.getNoneValue())
            {
                return;
            }
            else
            {
                DrawableSlot slotObj3 = Dispatch.getSlots()[spriteIdx];
                if (slotObj3 != null)
                {
                    StaticHelpers.drawSlot(slotObj3, g, flags, x, y, alpha);
                    return;
                }
                GameHelpers.markMissing(spriteIdx);
                return;
            }
        }
    }

    /**
     * Forwards the first five arguments to AppUtils.drawSprite.
     */
    public static void drawSpriteFlagged(CanvasWrapper c, int flag, int src, int srcRect, int dst, int dstRect, boolean flagVal)
    {
        AppUtils.drawSprite(c, flag, src, srcRect, dst, dstRect);
    }

    /**
     * Reads a count with Dispatch.readInt, truncated to short, and then that many records. Each
     * record is one readCount value followed by four readInt values, in that order, so the stream
     * layout must match exactly. Any exception, including a short stream, is passed to
     * AppContext.reportError, and rows read before the failure stay as written.
     */
    public void loadTable()
    {
        try
        {
            int[] dims = new int[2];
            DataInputStream eis = new DataInputStream(new ByteArrayInputStream(StaticHelpers.toBytes(SharedHelpers.decode(getShortData(), 117, 8, 1976))));
            short len = (short)(dims[0] = Dispatch.readInt(eis));
            // Each row has five ints: the image index, then the four region values read below.
            dims[1] = 5;
            entries = (int[][])AppUtils.copyArray(CallGuards.intArrayType(), dims);
            for (int i = 0; i < len; ++i)
            {
                SharedHelpers.getSpriteEntries()[i][0] = SafeCalls.readCount(eis);
                SharedHelpers.getSpriteEntries()[i][1] = Dispatch.readInt(eis);
                SharedHelpers.getSpriteEntries()[i][2] = Dispatch.readInt(eis);
                SharedHelpers.getSpriteEntries()[i][3] = Dispatch.readInt(eis);
                SharedHelpers.getSpriteEntries()[i][4] = Dispatch.readInt(eis);
            }
        }
        catch (Exception ex)
        {
            AppContext.reportError(ex);
        }
    }

    public static ImageHolder[] images;

    /**
     * Loads the five atlas images from decoded names, and only when AppContext reports none yet.
     * CallGuards.init runs after the array is built.
     */
    public static void initImages()
    {
        if (AppContext.getImages() == null)
        {
            images = new ImageHolder[]{CallGuards.loadImage(StaticHelpers.decodeString(getShortData(), 5, 13, 2233)), CallGuards.loadImage(CallGuards.decodeString(getShortData(), 18, 13, 2601)), CallGuards.loadImage(SupportUtils.decodeString(getShortData(), 31, 13, 2760)), CallGuards.loadImage(AppHelper.decodeString(getShortData(), 44, 13, 3051)), CallGuards.loadImage(StringDecoderE.decodeBytes(getShortData(), 57, 13, 440))};
            CallGuards.init();
        }
    }

    /**
     * Fills slot idx in one of two ways. In mode 1 it loads a file whose name is a decoded prefix,
     * the index and a decoded suffix. In any other mode it first tries a second name of the same
     * form, then falls back to bytes built from the mode, a decoded piece and the index. A
     * successful load returns early. Every failure stores an empty-image slot and, except for the
     * early returns, reaches removeElementAt on the layer.
     */
    public static void loadSlot(int idx)
    {
        int code = -1;
        if (StaticHelpers.getMode() == 1)
        {
            StringBuilder sb = new StringBuilder();
            CallGuards.appendString(sb, AppUtils.decodeString(getShortData(), 70, 17, 2801));
            SharedHelpers.append(sb, idx);
            CallGuards.appendString(sb, SafeCalls.decodeString(getShortData(), 87, 4, 503));
            ImageHolder img = AppHelper.loadImage(GameHelpers.builderToString(sb));
            if (img != null)
            {
                Dispatch.getSlots()[idx] = new DrawableSlot(img, idx);
                return;
            }
            else
            {
                // Unlike the other branch, a failed mode-1 load stores the placeholder and still
                // falls through to the layer removal below.
                Dispatch.getSlots()[idx] = new DrawableSlot(StaticHelpers.emptyImage(), idx);
            }
        }
        else
        {
            StringBuilder sb2 = new StringBuilder();
            CallGuards.appendString(sb2, Dispatch.decodeString(getShortData(), 91, 17, 2618));
            SharedHelpers.append(sb2, idx);
            CallGuards.appendString(sb2, StaticHelpers.decodeString(getShortData(), 108, 4, 1110));
            ImageHolder img2 = AppHelper.loadImage(GameHelpers.builderToString(sb2));
            if (img2 != null)
            {
                Dispatch.getSlots()[idx] = new DrawableSlot(img2, idx);
                return;
            }
            else
            {
                StringBuilder sb3 = new StringBuilder();
                SharedHelpers.append(sb3, StaticHelpers.getMode());
                CallGuards.appendString(sb3, CallGuards.decodeString(getShortData(), 112, 5, 1528));
                SharedHelpers.append(sb3, idx);
                // For example, mode 2 and idx 7 give the string of mode, piece and index, "2",
                // piece, "7", and its bytes are decoded as image data.
                byte[] data = StaticHelpers.toBytes(GameHelpers.builderToString(sb3));
                boolean valid = false;
                if (data != null)
                {
                    byte[] checksums = StaticHelpers.getChecksums();
                    // Data whose length does not match the stored checksum is not decoded
                    if (checksums != null && data.length % 127 != checksums[idx])
                    {
                        valid = true;
                    }
                    if (!valid)
                    {
                        ImageHolder decoded = SharedHelpers.createImage(data, 0, data.length);
                        if (decoded != null)
                        {
                            Dispatch.getSlots()[idx] = new DrawableSlot(decoded, idx);
                            // Only this assignment lets the method return before the placeholder
                            // is stored.
                            code = 0;
                        }
                    }
                }
                if (code == 0)
                {
                    return;
                }
                Dispatch.getSlots()[idx] = new DrawableSlot(StaticHelpers.emptyImage(), idx);
            }
        }
        SharedHelpers.removeElementAt(AppHelper.getLayer(), idx);
    }

    /**
     * Runs setup before sizing the slot array to GameHelpers.getSlotCount().
     */
    public static void initSlots()
    {
        AppHelper.setup(AppHelper.defaultValue());
        slots = new DrawableSlot[GameHelpers.getSlotCount()];
    }

    public static void initImage()
    {
        CallGuards.init();
        // A one-pixel image built from a single int pixel value.
        image = ObjectAccessors.imageFromInts(new int[]{0x88000000}, 1, 1, true);
    }

    public SpriteLoader() {
        // Every new instance registers itself with StaticHelpers, including the one made by
        // createInstance.
        StaticHelpers.registerInstance(this);
    }

    /**
     * Draws the frame selected by index. The frame's vertical source offset is alpha times index,
     * so alpha 16 and index 3 start the source at y 48; with an atlas entry whose y value is 32,
     * it starts at 80. Entries missing or having any region value of 256 or more use the slot
     * instead.
     */
    public static void drawSpriteScaled(CanvasWrapper g, int resId, int index, int x, int y, int alpha, int src, int dst, int flags)
    {
        ImageHolder[] imageArr = AppContext.getImages();
        if (imageArr == null)
        {
            DrawableSlot slotObj = Dispatch.getSlots()[resId];
            if (slotObj == null)
            {
                GameHelpers.markMissing(resId);
                return;
            }
            CallGuards.drawPiece(g, StaticHelpers.slotImage(slotObj), 0, alpha * index, alpha, src, dst, x, y, flags);
        }
        else
        {
            int[] entry = null;
            if (SharedHelpers.getSpriteEntries() != null)
            {
                if (resId < SharedHelpers.getSpriteEntries().length)
                {
                    entry = SharedHelpers.getSpriteEntries()[resId];
                }
                if (entry == null || entry[1] >= 256 || entry[3] >= 256 || entry[2] >= 256 || entry[4] >= 256)
                {
                    DrawableSlot slotObj2 = Dispatch.getSlots()[resId];
                    if (slotObj2 != null)
                    {
                        GameHelpers.drawSlotScaled(slotObj2, g, dst, index, x, y, alpha, src, flags);
                        return;
                    }
                    GameHelpers.markMissing(resId);
                    return;
                }
                else if (entry[0] != 4 && imageArr[entry[0]] != null)
                {
                    CallGuards.drawPiece(g, imageArr[entry[0]], entry[1], entry[2] + alpha * index, alpha, src, dst, x, y, flags);
                }
                else
                {
                    DrawableSlot slotObj3 = Dispatch.getSlots()[resId];
                    if (slotObj3 != null)
                    {
                        GameHelpers.drawSlotScaled(slotObj3, g, dst, index, x, y, alpha, src, flags);
                        return;
                    }
                    GameHelpers.markMissing(resId);
                    return;
                }
            }
            else if (CallGuards.getState() == GameHelpers.getNoneValue())
            {
                return;
            }
            else
            {
                DrawableSlot slotObj4 = Dispatch.getSlots()[resId];
                if (slotObj4 != null)
                {
                    GameHelpers.drawSlotScaled(slotObj4, g, dst, index, x, y, alpha, src, flags);
                    return;
                }
                GameHelpers.markMissing(resId);
                return;
            }
        }
    }

    public static void createInstance()
    {
        instance = null;
        instance = new SpriteLoader();
    }

    /**
     * Scans and releases non-null slots only when Dispatch.getCount() is a multiple of 1000. For
     * example, at 3000 the scan runs, while at 3001 used_slots stays 0 and the reset below cannot
     * happen. If more than 200 slots were in use and AppHelper.shouldReset agrees, the slot array
     * is replaced with an empty one of the current slot count.
     */
    public static void cleanup()
    {
        int used_slots = 0;
        if (Dispatch.getCount() % 1000 == 0)
        {
            for (int i = 0; i < Dispatch.getSlots().length; ++i)
            {
                DrawableSlot slot = Dispatch.getSlots()[i];
                if (slot != null)
                {
                    used_slots += 1;
                    GameHelpers.release(slot);
                }
            }
        }
        if (used_slots > 200)
        {
            if (AppHelper.shouldReset())
            {
                slots = new DrawableSlot[GameHelpers.getSlotCount()];
            }
        }
    }

    public static int setupValue;

    /**
     * Only records the value; nothing in this class reads it.
     */
    public static void setup(int value) {
        setupValue = value;
    }
}
