/*
 * Draws a tile-based level and answers questions about its per-tile flag grid. loadLevel reads map
 * size and tile ids from a file chosen by the current code. initLayer derives the pixel size and
 * right-hand scroll limit and ORs flag bits onto tiles whose ids match the level's tables.
 * loadSprites and loadImages fetch the artwork. follow and render place the camera and set the
 * window of tile columns and rows that drawLevel and drawTileEffects walk each frame, where each
 * tile's flag bits pick its image. Tile and flag arrays are indexed row-major as row*width+col,
 * and pixel positions become tiles by dividing by the tile size.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.DataInputStream;
import java.util.Vector;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

/** Renderer for level tiles, overlays and debug markers. */
public class LevelRenderer {
    public static int rowCount;
    /**
     * Set by initLayer to the scroll offset beyond which the map's last column comes into view;
     * drawLevel compares CallGuards.getOffset() against it through AppHelper.getTileLimit().
     */
    public static int tileLimit;
    public static Vector objects;

    public static int count;
    public static boolean loaded;

    public static Tile2 currentTile;
    public static boolean debug;
    public static boolean enabled;
    public static String error;
    public static ImageHolder image;
    public static ImageHolder imageB;
    public static int index;
    public int offset;
    public static int[] offsets;
    public static int pendingIndex;
    public static SynchronizedList records;
    /**
     * First tile column and row of the visible window, set by render from the camera position;
     * drawLevel and drawTileEffects start their loops here through accessors.
     */
    public static int startX;
    public static int startY;
    public static int[] tileFlags;
    public static int tileOffsetX;
    public static int tileScale;
    public static int[] tileTypes;
    public static int tileVariant;
    /**
     * Exclusive end of the visible tile window, capped by render at the map's row count and width.
     */
    public static int viewHeight;
    public static int viewWidth;

    /** Map width in tiles, read from the level file. */
    public static int mapWidth;
    public static boolean dirtyFlag;

    public static int pendingX;
    public static int pendingY;

    /**
     * Camera left edge in pixels, clamped by follow to between 0 and pixelWidth minus the screen
     * width.
     */
    public static int viewX;
    public static int viewY;
    /**
     * -1 means no state has been recorded yet; updateState stores the state it reset for, and
     * reset() returns it to -1.
     */
    public static int cachedState = -1;
    /**
     * Scratch values for drawLevel's 0x10 shift; they are static so the last computed values stay
     * readable after the draw.
     */
    private static int hudX;
    private static int hudSpan;
    private static int hudMid;
    /**
     * -1 marks that no level has been seen; reset() restores this value.
     */
    public static int lastLevel = -1;
    public static int stage;
    public static int currentCode;
    public static String label = "";

    public static int frameCounter;
    public static int frameTick;

    public static int tileOffset;

    public static ImageHolder spriteSheet;

    /**
     * Set by select(level) and cleared to -1 by reset().
     */
    public static int selectedIndex = -1;

    public static byte tileSize = 24;

    public static byte invalidByte = -1;

    public static int scrollX;

    public static int heroX;
    public static int heroY;

    public static int hudOffset;

    /** Map height in tiles, read from the level file. */
    public static int mapHeight;
    public static byte stateByte;

    public static String[] names;

    public static int[] indexTable;

    public static int[][] rowTable;

    public static int[][][] frameTable;

    public static int[] flagsCopy;

    public static ImageHolder[] sprites;

    public static ImageHolder portraitImage;

    public static ImageHolder buttonImage;

    public static ImageHolder frameImage;

    public static ImageHolder cursorImage;

    public static ImageHolder logoImage;

    public static ImageHolder shadowImage;

    /** Map pixel dimensions, computed on load. */
    public static int pixelWidth;

    /**
     * Holds the shifted span from drawLevel's 0x10 case, which is hudSpan scaled by (size - 2) /
     * size.
     */
    private static int hudGap;

    /**
     * Height of the map in pixels (row count times tile size), set by initLayer and used by follow
     * to clamp the camera's vertical position.
     */
    public static int pixelHeight;

    /**
     * Every decoding call reads from this table with an offset, a length and a key. It must stay
     * declared above the list fields, because static fields are initialised in textual order and
     * those fields call keyedShortTable() during class loading.
     */
    private static final short[] short_ =
    {
        2898, 2915, 2923, 295, 280, 293, 308, 316, 275, 310,
        2023, 2002, 2020, 2019, 2019, 2008, 2021, 2036, 2044,
        3143, 3077, 3081, 3073, 3078, 3105, 3077, 3081, 3087, 3085,
        3143, 3077, 3089, 3132, 3085, 3088, 3100, 3101, 3098, 3085,
        3162, 3084, 3082, 3079, 3078, 3087, 3142, 3096, 3078, 3087,
        1922, 1979, 1942, 1950, 1937, 1943, 1920,
        370, 319, 314, 370, 305, 308, 314, 309, 297,
        371, 301, 307, 314,
        3181, 3119, 3131, 3119, 3107, 3122,
        3181, 3227, 3264,
        3227, 1225, 1244, 1219, 1181, 1155, 1162,
        3051, 1724, 1658, 1569, 1658,
        1229, 1566, 1600, 1630, 1623,
        689, 746, 689,
        2680, 2598, 2616, 2609,
        867, 1502, 1413, 1446, 1424, 1413, 1428, 1411, 1502, 1414, 1413, 1431, 1503, 1409, 1439, 1430,
        3157, 3086, 3117, 3099, 3086, 3103, 3080,
        3157, 3086, 3085, 3086, 3100, 3156, 3082, 3092, 3101,
        2416, 2347, 2312, 2366, 2347, 2362, 2349, 2416, 2344, 2347, 2348, 2417, 2351, 2353, 2360,
        3244, 3319, 3284, 3298, 3319, 3302,
        3313, 3244, 3316, 3319, 3312, 3277, 3245, 3315, 3309, 3300,
        1127, 1084, 1055, 1065, 1084, 1069, 1082, 1127, 1087, 1084, 1083,
        1030, 1146, 1126, 1080, 1062, 1071
    };

    /**
     * These three lists are built once at class load from decoded slices of the table, at offsets
     * 0, 3 and 10 with lengths 3, 7 and 9.
     */
    public static SynchronizedList titleList = new SynchronizedList(SupportUtils.decodeString(keyedShortTable(), 0, 3, 2852));

    public static SynchronizedList pathList = new SynchronizedList(SafeCalls.decodeString(keyedShortTable(), 3, 7, 337));

    public static SynchronizedList nameList = new SynchronizedList(AppHelper.decodeString(keyedShortTable(), 10, 9, 1937));

    public static ImageHolder[] slots;
    public static SynchronizedList labelList;
    public static int[] frameIdsA;
    public static int[] frameIdsB;
    public static int[] columnOffsets;
    public static int layerCount;
    private static int[] shadowColors;
    public static int outlineY;

    static {
        // The static block runs after the field initialisers above, so the table is already filled
        // when logoImage and labelList decode their strings.
        slots = new ImageHolder[8];

        for (int i = 0; i < 3; i++) {}
        // The image is loaded eagerly at class load, from 30 entries starting at offset 19.
        logoImage = AppHelper.loadImage(Dispatch.decodeString(keyedShortTable(), 19, 30, 3176));
        labelList = new SynchronizedList(StringDecoderE.decodeString(keyedShortTable(), 49, 7, 2036));
        frameIdsA = new int[]{21, 22, 23, 39, 40, 41};
        frameIdsB = new int[]{21, 22, 23, 24, 25, 26};
        columnOffsets = new int[]{0, 7, 14};
        shadowImage = AppHelper.loadImage(SupportUtils.decodeString(keyedShortTable(), 56, 13, 349));
        layerCount = 2;
        shadowColors = new int[]{5257738, 8807192};
        outlineY = 0;
    }

    // ── Tile flag ─────────────────────────────────────────────────────────────

    /**
     * Add a flag to the tile's flags if the tile id matches one of the given ids.
     *
     * @param index tile index in the level grid
     * @param attributeIds tile ids that receive the flag
     * @param mark flag bits to set
     */
    public static void markTileFlags(int index, int[] attributeIds, int mark) {
        // Sets the mark on the first matching id and then stops. Duplicate ids in the array change
        // nothing, and an empty array leaves the flags untouched.
        for (int i = 0; i < attributeIds.length; i++)
            if (AppUtils.getTiles()[index] == attributeIds[i]) {
                // OR keeps any bits already on the tile, so applying several tables to the same
                // tile accumulates their marks.
                AppUtils.getFlags()[index] |= mark;
                break;
            }
    }

    /** Return {@code true} for codes 45, 46 and 48. */
    public static boolean isEdgeCode() {
        int code = BattleEvents.currentCode();
        return code == 45 || code == 46 || code == 48;
    }

    /** Check whether the current code is in the id list. */
    public static boolean isInIdList() {
        int[] ids;
        // The id list is fetched again through SafeCalls.getIds() on every iteration, and the
        // method returns true at the first match.
        for (int i = 0; i < (ids = SafeCalls.getIds()).length; i++)
            if (BattleEvents.currentCode() == ids[i])
                return true;
        return false;
    }

    /** Check whether the current code is 39, 40 or 41. */
    public static boolean isDoorCode() {
        int code = BattleEvents.currentCode();
        return code == 39 || code == 40 || code == 41;
    }

    /** Check whether the current code is one of the water codes. */
    public static boolean isWaterCode() {
        int code = BattleEvents.currentCode();
        return code == 51 || code == 103 || code == 112 || code == 113 || code == 129 || code == 130;
    }

    /** Check that the current code is none of the blocked codes. */
    public static boolean isNotBlockedCode() {
        int code = BattleEvents.currentCode();
        return code != 54 && code != 55 && code != 56 && code != 57
            && code != 138 && code != 167;
    }

    /** Check whether the current code equals the current tile's id. */
    public static boolean isCurrentTile() {
        Tile2 tile = SupportUtils.getCurrentTile();
        // A null current tile always gives false, without comparing codes.
        return tile != null && BattleEvents.currentCode() == ObjectAccessors.getTileId(tile);
    }

    /** Reset the state when it changed since the last check. */
    public static void updateState() {
        CallGuards.checkGuard();

        // The reset runs only when the state recorded by CallGuards differs from the live game
        // state. cachedState then takes the new value.
        if (CallGuards.getLastState() != GameHelpers.getState()) {
            AppHelper.resetState();
            cachedState = GameHelpers.getState();
        }
    }

    /** Draw a tile sprite at tile coordinates. */
    public static final void drawTileAt(CanvasWrapper canvasWrapper, int imageId, int x, int y) {
        // A sprite array of length 1 is treated as a single vertical sheet; a longer array holds
        // one image per id. Nothing is drawn when the array is null.
        ImageHolder[] animationImage = SupportUtils.getSprites();

        if (animationImage != null) {
            if (animationImage.length == 1) {
                ImageHolder currentImage = animationImage[0];
                byte animationTileSize = BattleEvents.tileSize();

                // single sheet: the tile is a region of it
                CallGuards.drawImageRegion(canvasWrapper, currentImage, 0, imageId * animationTileSize, animationTileSize,
                    animationTileSize, 0, x * animationTileSize, y * animationTileSize, 0);
            } else {
                // In per-image mode imageId indexes the array directly, so it must be below the
                // array length.
                ImageHolder currentImage = animationImage[imageId];
                byte animationTileSize = BattleEvents.tileSize();
                SafeCalls.drawImage(canvasWrapper, currentImage, x * animationTileSize, animationTileSize * y, 0);
            }
        }
    }

    /**
     * Draw the background layer and the visible tiles; the first and last
     * columns are drawn after the main pass.
     */
    public static final void drawLevel(CanvasWrapper canvasWrapper) {
        // The whole pass, including the background layer and the edge columns, runs only while
        // BattleEvents.isReady() is false.
        if (!BattleEvents.isReady()) {
            AppHelper.drawLayer(GameHelpers.getBackgroundLayer(), canvasWrapper, 1);

            for (int col = ObjectAccessors.startX(); col < Dispatch.getViewWidth(); col++)
                for (int row = Dispatch.startY(); row < BattleEvents.getViewHeight(); row++) {
                    // The first and last map columns are skipped here. The edge passes below draw
                    // markers into them instead.
                    if (col == 0) continue;
                    int width = GameHelpers.getWidth();
                    if (col == width - 1) continue;

                    // Stored tile values are one-based, so 0 becomes imageId -1, meaning an empty
                    // cell.
                    int imageId = AppUtils.getTiles()[width * row + col] - 1;
                    // Tiles flagged 0x100 are not drawn by this pass at all.
                    if ((StaticHelpers.getTileFlags(col, row) & 0x100) == 0x100) continue;

                    ImageHolder currentImage;
                    int frameY;
                    int drawX;
                    int drawY;
                    byte animationTileSize;

                    // Flag priority is 0x20, then 0x80, then the state- and flag-dependent cases.
                    // A tile with both 0x20 and 0x80 uses the player image.
                    if ((StaticHelpers.getTileFlags(col, row) & 0x20) == 0x20) {
                        currentImage = AppUtils.getPlayerImage();
                        // (frame % 8) >> 1 steps through 0,0,1,1,2,2,3,3, so the animation shows 4
                        // frames of 24 pixels, each held for 2 ticks (source y 0, 24, 48, 72).
                        frameY = (Dispatch.getFrame() % 8 >> 1) * 24;
                        animationTileSize = BattleEvents.tileSize();
                        drawX = col * animationTileSize;
                        drawY = row * animationTileSize;
                    } else if ((StaticHelpers.getTileFlags(col, row) & 0x80) == 0x80) {
                        currentImage = StaticHelpers.getImageB();
                        frameY = (Dispatch.getFrame() % 8 >> 1) * 24;
                        animationTileSize = BattleEvents.tileSize();
                        drawX = col * animationTileSize;
                        drawY = row * animationTileSize;
                    } else {
                        int state = GameHelpers.getState();
                        // In state 13, only empty cells go on to the cases below, and every
                        // non-empty tile is skipped.
                        if (state == 13 && imageId != -1)
                            continue;

                        // In state 2, a 0x200 tile first gets a 1-pixel-high strip at its top row
                        // and then a full 24x24 copy one pixel lower. If 0x200 is also matched
                        // below, the sprite is drawn again.
                        if (state == 2 && (StaticHelpers.getTileFlags(col, row) & 0x200) == 0x200 && imageId != -1) {
                            animationTileSize = BattleEvents.tileSize();
                            GameHelpers.drawSprite(canvasWrapper, imageId, col * animationTileSize, row * animationTileSize, 24, 1);
                            animationTileSize = BattleEvents.tileSize();
                            GameHelpers.drawSprite(canvasWrapper, imageId, col * animationTileSize, animationTileSize * row + 1, 24, 24);
                        }

                        if ((StaticHelpers.getTileFlags(col, row) & 0x10) == 0x10) {
                            // shift the tile's screen position towards the margin by (size - 2) / size
                            hudX = BattleEvents.tileSize() * col - CallGuards.getOffset();
                            int margin = GameHelpers.getMargin();
                            hudSpan = hudX - margin;
                            animationTileSize = BattleEvents.tileSize();
                            // The multiplication comes before the division so integer truncation
                            // loses at most one pixel. Dividing first would round the ratio
                            // (22/24) down to zero.
                            hudGap = hudSpan * (animationTileSize - 2) / animationTileSize;
                            hudMid = hudGap + margin;
                            drawX = CallGuards.getOffset() + hudMid;
                            drawY = row * BattleEvents.tileSize();
                        } else if ((StaticHelpers.getTileFlags(col, row) & 0x200) == 0x200) {
                            // An empty 0x200 cell draws nothing, because the sprite calls need a
                            // real image id.
                            if (imageId == -1)
                                continue;
                            animationTileSize = BattleEvents.tileSize();
                            GameHelpers.drawSprite(canvasWrapper, imageId, col * animationTileSize, row * animationTileSize, 24, 1);
                            animationTileSize = BattleEvents.tileSize();
                            drawX = col * animationTileSize;
                            drawY = animationTileSize * row + 1;
                        } else {
                            // Tiles with none of the special flags go through drawMarker, which
                            // takes tile coordinates rather than pixels.
                            if (imageId != -1) {
                                ObjectAccessors.drawMarker(canvasWrapper, imageId, col, row);
                            }
                            continue;
                        }
                        GameHelpers.drawSprite(canvasWrapper, imageId, drawX, drawY, 24, 24);
                        continue;
                    }
                    // Only the 0x20 and 0x80 cases reach this call. Every other path ends in
                    // continue.
                    CallGuards.drawImageRegion(canvasWrapper, currentImage, 0, frameY, 24, 24, 0,
                        drawX, drawY, 0);
                }

            // While scrolled less than one 24-pixel tile from the left, column 1's tiles are drawn
            // as markers at column 0, so the skipped edge column is not blank.
            if (CallGuards.getOffset() < 24) {
                int col = 1;
                for (int row = Dispatch.startY(); row < BattleEvents.getViewHeight(); row++) {
                    int imageId = AppUtils.getTiles()[row * GameHelpers.getWidth() + col] - 1;
                    if (imageId != -1)
                        ObjectAccessors.drawMarker(canvasWrapper, imageId, col - 1, row);
                }
            }

            // Past the scroll limit set by initLayer, column width-2's tiles are drawn one column
            // to the right, into the skipped last column.
            if ( CallGuards.getOffset() >  AppHelper.getTileLimit()) {
                int col = GameHelpers.getWidth() - 2;
                for (int row = Dispatch.startY(); row < BattleEvents.getViewHeight(); row++) {
                    int imageId = AppUtils.getTiles()[row * GameHelpers.getWidth() + col] - 1;
                    if (imageId != -1)
                        ObjectAccessors.drawMarker(canvasWrapper, imageId, col + 1, row);
                }
            }

        }
    }

    /** Compute the pixel size of the map and apply the level's tile flags. */
    public static void initLayer(int level) {
        int rowCount = AppHelper.getRowCount();
        byte size = BattleEvents.tileSize();
        pixelWidth = GameHelpers.getWidth() * size;
        pixelHeight = rowCount * size;
        // With width 40, size 24 and screen width 480: pixelWidth 960, so tileLimit = 960 - 24 -
        // 480 = 456.
        tileLimit = pixelWidth - size - GameHelpers.getScreenWidth(); // the scroll past which the map's last column shows

        try {
            // Levels are one-based and the id tables are zero-based, so level 1 uses row 0 of both
            // tables.
            int idx = level - 1;
            for (int i = 0; i < GameHelpers.getWidth() * AppHelper.getRowCount(); i++) {
                int[] ids;
                // For every tile, each pair j applies keyTable[idx][j] as the ids to match and
                // ids[j] as the bits to OR. A tile can collect marks from several pairs.
                for (int j = 0; j < (ids = CallGuards.getIdTable()[idx]).length; j++)
                    AppUtils.markTileFlags(i, AppUtils.getKeyTable()[idx][j], ids[j]);
            }
        } catch (Exception e) {
            // Any failure, such as a level number outside the tables, is logged and shown as an
            // error instead of propagating. Tiles already processed keep their marks.
            AppContext.logException(e);
            StaticHelpers.showError(SupportUtils.getTitle());
        }
    }

    /** Find HUD element. */
    public static BattleHud findHud(int elementId) {
        // Linear search through the records, which returns the first element with a matching id
        // and null when none matches.
        for (int i = 0; i < AppUtils.sizeOf(Dispatch.getRecords()); i++) {
            BattleHud element = (BattleHud) ObjectAccessors.getAt(Dispatch.getRecords(), i);
            if (AppUtils.idOf(element) == elementId) return element;
        }
        return null;
    }

    /** Check whether more than two objects use the given id; some ids and codes are exempt. */
    public static boolean hasRepeatedTile(int elementId) {
        // These ids and the codes below are exempt and always give false, whatever the object
        // count.
        if (elementId == 156 || elementId == 330 || elementId == 345) return false;

        if (elementId == 334) return false;

        int code = BattleEvents.currentCode();
        if (code == 54 || code == 55 || code == 56 || code == 57 || code == 58 || code == 59 || code == 103)
            return false;

        int count = 0;
        for (int i = 0; i < AppUtils.sizeOf(AppHelper.getObjects()); i++)
            if (AppUtils.idOf((BattleHud) ObjectAccessors.getAt(AppHelper.getObjects(), i)) == elementId)
                count++;
        // Three or more objects with the id are needed for true. Exactly two gives false.
        return count > 2;
    }

    /** Read the current level's map file: size, index table and tile ids. */
    public static void loadLevel(int level) {
        StringBuilder filePath = new StringBuilder();
        // The file name is a decoded prefix followed by the current code in decimal, so each code
        // has its own map file.
        CallGuards.appendString(filePath, CallGuards.decodeString(keyedShortTable(), 69, 7, 3138));
        BattleEvents.appendInt(filePath, BattleEvents.currentCode());
        DataInputStream in = new DataInputStream(ObjectAccessors.openStream(GameHelpers.buildString(filePath)));
        try {
            // Casting to char keeps each value as an unsigned 16-bit number, so sizes up to 65535
            // are read without turning negative.
            mapWidth = (char) Dispatch.readChar(in);
            mapHeight = (char) Dispatch.readChar(in);
            // Fields are read in file order: width, height, a length used to size indexTable, then
            // one char per tile.
            indexTable = new int[BattleEvents.readLength(in)];
            // The tile loop count comes from GameHelpers.getWidth() and AppHelper.getRowCount(),
            // not from the mapWidth and mapHeight just read. Read errors propagate to the caller
            // after the stream is closed.
            for (int i = 0; i < GameHelpers.getWidth() * AppHelper.getRowCount(); i++)
                AppUtils.getTiles()[i] = (char) Dispatch.readChar(in);
            flagsCopy = new int[AppUtils.getTiles().length];
        } finally {
            try {
                // Closing in finally releases the stream on both success and failure. An exception
                // from close itself is swallowed.
                in.close();
            } catch (Exception e) {
                // nothing more to release
            }
        }
    }

    /** Round a pixel X down to the tile grid. */
    public static final int alignToTileX(int x) {
        byte size = BattleEvents.tileSize();
        // Integer division truncates toward zero. With size 24, x 50 gives 48, and any x from -23
        // to 23 gives 0.
        return size * (x / size);
    }

    /** Round a pixel Y down to the tile grid. */
    public static final int alignToTileY(int y) {
        byte size = BattleEvents.tileSize();
        return size * (y / size);
    }

    /** Clear flag bits of the tile at the given pixel position. */
    public static final void clearFlagAt(int x, int y, int mask) {
        int[] flags = AppUtils.getFlags();
        byte size = BattleEvents.tileSize();
        int tileY = y / size;
        int width = GameHelpers.getWidth();
        // There is no bounds catch here, so a position outside the flag array throws. A column
        // past the right edge lands in the next row.
        flags[x / size + tileY * width] &= ~mask;
    }

    /** Check whether all flag bits are set on the tile at the given pixel position. */
    public static final boolean hasFlagAt(int x, int y, int mask) {
        boolean result = false;
        try {
            int[] flags = AppUtils.getFlags();
            byte size = BattleEvents.tileSize();
            int tileY = y / size;
            int width = GameHelpers.getWidth();
            // All mask bits must be set for true. A mask of 0 gives true for any tile inside the
            // array.
            if ((flags[x / size + tileY * width] & mask) == mask) {
                result = true;
            }
        } catch (Exception e) {
            // outside the map: not set
        }
        return result;
    }

    /** Set flag bits on the tile at the given pixel position. */
    public static final void setFlagAt(int x, int y, int mask) {
        int[] flags = AppUtils.getFlags();
        byte size = BattleEvents.tileSize();
        int tileY = y / size;
        int width = GameHelpers.getWidth();
        // Uses the same index formula as clearFlagAt, and like it this method throws outside the
        // array.
        flags[x / size + tileY * width] |= mask;
    }

    /** Draw a tile sprite of the given size at pixel coordinates. */
    public static final void drawTileScaled(CanvasWrapper canvasWrapper, int imageId, int x, int y, int size, int unused) {
        ImageHolder[] animationImage = SupportUtils.getSprites();
        if (animationImage != null) {
            if (animationImage.length == 1) {
                // Unlike drawTileAt, x and y are already pixels, and the size argument sets both
                // the region size and the sheet stride. imageId 2 with size 24 reads source y 48.
                CallGuards.drawImageRegion(canvasWrapper, animationImage[0], 0, imageId * size, size, size, 0, x, y, 0);
            } else {
                SafeCalls.drawImage(canvasWrapper, animationImage[imageId], x, y, 0);
            }
        }
    }

    /** Load the tile sprites of the current state, either as numbered images or as a single sheet. */
    public static void loadSprites() {
        int i = 0;
        StringBuilder checkPath = new StringBuilder();
        CallGuards.appendString(checkPath, AppContext.decodeString(keyedShortTable(), 76, 3, 3252));
        BattleEvents.appendInt(checkPath, GameHelpers.getState());
        CallGuards.appendString(checkPath, StringDecoderE.decodeString(keyedShortTable(), 79, 6, 1261));
        // If the numbered image for the current state exists, per-image mode is used. Otherwise
        // the single-sheet path below is tried.
        if (CallGuards.loadImage(GameHelpers.buildString(checkPath)) != null) {
            StringBuilder message = new StringBuilder();
            CallGuards.appendString(message, SupportUtils.decodeString(keyedShortTable(), 85, 1, 2963));
            BattleEvents.appendInt(message, StaticHelpers.getIndex());
            CallGuards.appendString(message, StaticHelpers.decodeString(keyedShortTable(), 86, 1, 1736));
            BattleEvents.appendInt(message, GameHelpers.getState());
            ObjectAccessors.log(GameHelpers.buildString(message));
            // The loop fills the array returned by SupportUtils.getSprites() and ends when i
            // reaches that array's length.
            sprites = new ImageHolder[100];
            while (true) {
                ImageHolder[] loaded = SupportUtils.getSprites();
                if (i >= loaded.length) {
                    return;
                }
                StringBuilder spritePath = new StringBuilder();
                CallGuards.appendString(spritePath, Dispatch.decodeString(keyedShortTable(), 87, 3, 1621));
                BattleEvents.appendInt(spritePath, GameHelpers.getState());
                CallGuards.appendString(spritePath, GameHelpers.decodeString(keyedShortTable(), 90, 1, 1257));
                // Images on disk are numbered from 1, so slot i gets image i+1. A missing file
                // leaves a null in that slot.
                int next = i + 1;
                BattleEvents.appendInt(spritePath, next);
                CallGuards.appendString(spritePath, CallGuards.decodeString(keyedShortTable(), 91, 4, 1584));
                loaded[i] = CallGuards.loadImage(GameHelpers.buildString(spritePath));
                i = next;
            }
        }
        StringBuilder sheetPath = new StringBuilder();
        CallGuards.appendString(sheetPath, CallGuards.decodeString(keyedShortTable(), 95, 3, 670));
        BattleEvents.appendInt(sheetPath, GameHelpers.getState());
        CallGuards.appendString(sheetPath, SupportUtils.decodeString(keyedShortTable(), 98, 4, 2646));
        ImageHolder sheet = CallGuards.loadImage(GameHelpers.buildString(sheetPath));
        // If the sheet is also missing, sprites is left unchanged.
        if (sheet != null) {
            ObjectAccessors.log(StaticHelpers.decodeString(keyedShortTable(), 102, 1, 839));
            (sprites = new ImageHolder[1])[0] = sheet;
        }
    }

    /** Load the images that are not loaded yet. */
    public static final void loadImages() {
        // Each image loads only when its getter returns null, so calling this again does not
        // reload images already present.
        if (AppUtils.getPlayerImage() == null) {
            portraitImage = CallGuards.loadImage(SupportUtils.decodeString(keyedShortTable(), 103, 15, 1521));
        }
        if (StaticHelpers.getImageB() == null) {
            buttonImage = CallGuards.loadImage(Dispatch.decodeString(keyedShortTable(), 118, 16, 3194));
        }
        if (AppUtils.getImageD() == null) {
            frameImage = CallGuards.loadImage(StringDecoderE.decodeString(keyedShortTable(), 134, 15, 2399));
        }
        if (AppContext.getImageC() == null) {
            spriteSheet = CallGuards.loadImage(AppUtils.decodeString(keyedShortTable(), 149, 16, 3203));
        }
        if (SupportUtils.getImageA() == null) {
            cursorImage = CallGuards.loadImage(BattleEvents.decodeString(keyedShortTable(), 165, 17, 1096));
        }

        CallGuards.checkGuard();
    }

    /** In debug mode always true, else whether the current code is in the allowed list. */
    public static boolean isAllowedCode() {
        // Outside debug mode only the listed codes pass. Debug mode accepts every code.
        if (!SupportUtils.isDebug()) {
            int code = BattleEvents.currentCode();
            return code == 45 || code == 46 || code == 48 || code == 51 || code == 52|| code == 103
                || code == 112 || code == 113
                || code == 115 || code == 117 || code == 118 || code == 119 || code == 120 || code == 121|| code == 125
                || code == 129 || code == 130;
        }
        return true;
    }

    /**
     * Read the flags of the tile at tile coordinates (worldX, worldY).
     * Returns 1000 outside the map.
     */
    public static final int tileValueAt(int worldX, int worldY) {
        try {
            // worldX and worldY are tile coordinates. An index outside the flag array, including a
            // negative one, yields 1000. A column past the right edge reads the next row.
            return AppUtils.getFlags()[worldY * GameHelpers.getWidth() + worldX];
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * Read the flags of the tile at pixel coordinates (x, y).
     * Returns 1000 outside the map.
     */
    public static final int flagsAtPixel(int x, int y) {
        int value = 1000;
        try {
            int[] flags = AppUtils.getFlags();
            byte size = BattleEvents.tileSize();
            int tileY = y / size;
            int width = GameHelpers.getWidth();
            // Uses the same row-major formula as setFlagAt, but any failure leaves the default
            // 1000 instead of throwing.
            value = flags[x / size + tileY * width];
        } catch (Exception e) {
            // outside the map: keep the default
        }
        return value;
    }

    /** Draw the animated overlay on tiles flagged 0x40, then the overlay layer. */
    public static final void drawTileEffects(CanvasWrapper canvasWrapper) {
        ImageHolder effectsLayerImage;
        // Nothing is drawn, including the overlay, while AppContext.isEnabled() is true.
        if (!AppContext.isEnabled()) {
            for (int col = ObjectAccessors.startX(); col < Dispatch.getViewWidth(); col++) {
                for (int row = Dispatch.startY(); row < BattleEvents.getViewHeight(); row++) {
                    if ((StaticHelpers.getTileFlags(col, row) & 0x40) == 0x40) {
                        // The overlay image depends on the game state: state 5 and state 8 each
                        // use their own image, and every other state shares a third.
                        int id = GameHelpers.getState();
                        if (id == 5)
                            effectsLayerImage = AppContext.getImageC();
                        else if (id == 8)
                            effectsLayerImage = SupportUtils.getImageA();
                        else
                            effectsLayerImage = AppUtils.getImageD();
                        // Until loaded, two static copies of frame 0 are drawn 1 and 3 pixels
                        // above the tile under the animated frame.
                        if (!AppUtils.isLoaded()) {
                            byte size = BattleEvents.tileSize();
                            CallGuards.drawImageRegion(canvasWrapper, effectsLayerImage, 0, 0, 24, 24,
                                0, col * size, size * row - 1, 0);
                            byte size1 = BattleEvents.tileSize();
                            CallGuards.drawImageRegion(canvasWrapper, effectsLayerImage, 0, 0, 24, 24,
                                0, col * size1, size1 * row - 3, 0);
                        }
                        int frame = Dispatch.getFrame();
                        byte size = BattleEvents.tileSize();
                        // (frame % 8) >> 2 is 0 for ticks 0-3 and 1 for ticks 4-7, so the overlay
                        // has 2 frames of 24 pixels drawn 12 pixels above the tile.
                        CallGuards.drawImageRegion(canvasWrapper, effectsLayerImage, 0, (frame % 8 >> 2) * 24,
                            24, 24, 0, col * size, size * row - 12, 0);
                        if (SupportUtils.getLayer() == 0 && AppUtils.isLoaded()) {
                            // outlineY records the y used for the last outline drawn this pass.
                            // The colour is chosen by tile variant 2, 4, 7 or 19, with a default
                            // for any other.
                            outlineY = BattleEvents.tileSize() * row - 12;
                            int variant = StaticHelpers.getTileVariant();
                            AppHelper.drawOutline(variant == 2 ? 10871287
                                : variant == 4 ? 8111470 : variant == 7 ? 5693125 : variant == 19 ? 16711680 : 16777215,
                                SupportUtils.getLayer() + 15);
                        }
                    }
                }
            }
            AppContext.drawOverlay(canvasWrapper);
        }
    }

    public static short[] keyedShortTable()
    {
        // The table is returned only while AppHelper.getKeyState() is negative; otherwise the
        // decoding calls receive null.
        return AppHelper.getKeyState() < 0 ? short_ : (short[]) null;
    }

    public static boolean contains(int x, int y, int layer) {
        // Delegates to hasFlagAt, so all bits of the third argument must be set and positions
        // outside the map give false.
        return hasFlagAt(x, y, layer);
    }

    /** Sets the window of tiles that drawLevel and drawTileEffects go over: those that the camera shows. */
    public static void render() {
        // With viewX 100 and size 24, startX is 4. With screen width 480, (100+480)/24+1 = 25,
        // which adds the partly visible last column before the cap at the map width.
        startX = viewX / BattleEvents.tileSize();
        startY = Creature.cameraY / BattleEvents.tileSize();
        viewWidth = Math.min(GameHelpers.getWidth(), (viewX + GameHelpers.getScreenWidth()) / BattleEvents.tileSize() + 1);
        viewHeight = Math.min(AppHelper.getRowCount(), (Creature.cameraY + GameHelpers.getScreenHeight()) / BattleEvents.tileSize() + 1);
    }

    /** Centres the camera (viewX, Creature.cameraY) on the place, as far as the map reaches past the screen's edges, and sets the tile window to it. */
    public static void follow(int x, int y) {
        // Centres on x and clamps to the map. With screen 480 and pixelWidth 960: x 900 gives
        // min(660, 480) = 480, and x 100 gives -140, which becomes 0. A map narrower than the
        // screen always gives 0.
        viewX = Math.max(0, Math.min(x - GameHelpers.getScreenWidth() / 2, pixelWidth - GameHelpers.getScreenWidth()));
        Creature.cameraY = Math.max(0, Math.min(y - GameHelpers.getScreenHeight() / 2, pixelHeight - GameHelpers.getScreenHeight()));
        AppUtils.renderLevel();
    }

    public static void reset() {
        // Clears the level, state and selection markers back to their -1 defaults.
        lastLevel = -1;
        cachedState = -1;
        selectedIndex = -1;
    }

    public static void select(int level) {
        // The value is stored as given, with no range check.
        selectedIndex = level;
    }

    public static Object backgroundLayer;
}
