/*
 * Lays out, scrolls and draws a centred, selectable list of item tiles, and sends the chosen
 * tile's code as a message when a selection event arrives. layoutViews must run first: it sizes
 * the box from the screen, builds the FlingScroller and stores the instance in shown. Each frame,
 * refreshItems refreshes the widgets, moves the cursor from the input flags with wraparound and
 * copies it into selected. drawContents then paints the frame, the title, the selected tile's
 * image and the rows that fall inside the clip. The static dirty flag is set by requestUpdate and
 * commitScroll and handed to paintFlag by flushFrame.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class ItemListView implements ChartListener {
    public static byte currentMode;

    public boolean wide;

    public int[] colors;
    public static int columnCount;
    /**
     * Set by requestUpdate and commitScroll, and cleared only by flushFrame, which copies it into
     * paintFlag first.
     */
    public static boolean dirty;
    public static boolean enabled;
    public static SynchronizedList entries;
    public boolean expanded;
    public static FlingScroller[] extraScrollers;
    public UnitView focusedUnit;
    public static Session footerState;
    public static Session frameState;
    public static boolean gameFlag;
    public static Session gameState;
    public static Session headerState;
    public int[] ids;
    /**
     * Holds the loaded bytes as unsigned values from 0 to 255, filled by load.
     */
    public int[] itemIds;
    public static boolean loaded;
    public static TileMapLoader[] loaders;
    public static int maxItems;
    public byte mode;
    public int[] offsets;
    public static int[] order;
    public static int pageSize;
    public static boolean paintFlag;
    public static String resourceHandle;
    /** The font of the list's rows. */
    public static GlyphFont rowFont = GlyphFont.text;
    public static FlingScroller[] scrollers;
    public static Session selectionState;
    public static boolean showHints;
    public static int spacing;
    public String subtitle;
    public int targetPos;
    public static long totalDuration;
    public static String unitText;
    public int[] values;
    public static int visibleCount;

    /**
     * scrollPos is the whole position and subPixel the leftover eighths (0 to 7) that updateScroll
     * carries between steps; velocity keeps the last step asked for.
     */
    public int scrollPos, subPixel, velocity;
    public boolean animating, fromUser;
    public int scrollLimit;
    public String title;

    public static FlingScroller scroller;
    /** The list laid out over the screen, until it closes. */
    public static ItemListView shown;


    private static final short[] codes = { 268, 307, 270, 287, 279, 265, 3150, 659 };

    /**
     * Gives the shared code table only when the probe result is negative, and null otherwise; the
     * records list and the row count suffixes read through it.
     */
    public static short[] getCodes() { return AppContext.probe() < 0 ? codes : null; }

    /**
     * Each guarded accessor below reads the named field of the given view when its guard call's
     * result meets the test, and otherwise returns 0, false or null; v must be an ItemListView, or
     * the cast throws.
     */
    public static int getWidth(Object v) { return GameHelpers.flagValue() > 0 ? ((ItemListView) v).width : 0; }

    public static int getRowHeight(Object v) { return Dispatch.probeMode() > 0 ? ((ItemListView) v).rowHeight : 0; }

    public static int getGap(Object v) { return StringDecoderE.probeCount() >= 0 ? ((ItemListView) v).gap : 0; }

    public static int getCursor(Object v) { return StaticHelpers.checkValue() < 0 ? ((ItemListView) v).cursor : 0; }

    public static int getSelected(Object v) { return AppUtils.probeRange() >= 0 ? ((ItemListView) v).selected : 0; }

    public static Widget getItemWidget(Object v) { return StringDecoderE.probeCount() > 0 ? ((ItemListView) v).itemWidget : null; }

    public static Widget getOverlayWidget(Object v) { return CallGuards.probeOverlay() <= 0 ? ((ItemListView) v).overlayWidget : null; }

    public static int getHeight(Object v) { return GameHelpers.flagValue() > 0 ? ((ItemListView) v).height : 0; }

    public static boolean isLocked(Object v) { return SharedHelpers.guard() < 0 ? ((ItemListView) v).locked : false; }

    public static int getLeft(Object v) { return AppContext.probe() <= 0 ? ((ItemListView) v).left : 0; }

    public static Widget getHeaderWidget(Object v) { return SupportUtils.checkMode() < 0 ? ((ItemListView) v).headerWidget : null; }

    public static int getTop(Object v) { return SupportUtils.checkMode() <= 0 ? ((ItemListView) v).top : 0; }

    int width, height;
    public int itemCount = 0;
    public int cursor, selected;
    int top, left;
    /**
     * rowHeight is the header band above the first row, and gap is the vertical pitch from one row
     * to the next.
     */
    public int rowHeight = 50, gap = 24;
    Widget itemWidget, overlayWidget, headerWidget;
    public SynchronizedList records = new SynchronizedList(AppContext.buildRecords(getCodes(), 0, 6, 378));
    boolean hasTarget;
    public boolean locked;


    /**
     * Only the item widget (id 1) and the header widget (id 2) are built; overlayWidget stays null
     * until set elsewhere, and refreshItems checks each widget for null before updating it.
     */
    public ItemListView() {
        this.itemWidget = new Widget(StaticHelpers.primaryKey(), this, 1, null);
        this.headerWidget = new Widget(ObjectAccessors.secondaryKey(), this, 2, null);
    }

    @Override
    public void onEvent(int eventType, Object event) {
        // Type 2 only invalidates; type 1 acts only when the list is not wide.
        if (eventType == 2) {
            GameHelpers.invalidate(this);
        }

        if (eventType == 1) {
            if (!Dispatch.isWide(this)) {
                if (!isLocked(this)) {
                    // For an empty item list the upper bound is -1, so every selection returns
                    // here without sending anything.
                    if(getSelected(this) < 0 || getSelected(this) > AppUtils.sizeOf(GameHelpers.getItems()) - 1) return;
                    GameHelpers.invalidate(this);
                    // The message kind depends on the resource lookup: kind 2 with the view's slot
                    // when nothing is found, kind 4 with the app mode otherwise; both carry the
                    // selected tile's code cut to a byte.
                    if (SafeCalls.lookup(StaticHelpers.resourceHandle()) == null) {
                        SafeCalls.postMessage(AppHelper.getChannel(), (byte) 2, (byte) AppContext.codeOf((Tile) ObjectAccessors.getAt(GameHelpers.getItems(), getSelected(this))), GameHelpers.getSlot(this));
                    } else {
                        SafeCalls.postMessage(AppHelper.getChannel(), (byte) 4, (byte) AppContext.codeOf((Tile) ObjectAccessors.getAt(GameHelpers.getItems(), getSelected(this))), AppHelper.getMode());
                    }
                } else {
                    if(getSelected(this) < 0) return;
                    Item i = (Item) ObjectAccessors.getAt(GameHelpers.getAltItems(this), getCursor(this));
                }
            }
        }
    }


    /**
     * Eases the position toward the target by a quarter of the gap per step, kept in eighths.
     */
    public void updateScroll() {
        FlingScroller s = SafeCalls.getScroller();
        if(s != null) {
            StaticHelpers.recycle(s);
        }

        int curr = Dispatch.getCurrentPos(this), targ = StaticHelpers.getTargetPos(this);
        if (curr != targ) {
            // Gap times 4, in eighths, is half the gap: curr 100 and targ 140 give 160.
            int desiredV = (targ - curr) << 2;

            // position advances in eighths; the low three bits are kept as the fraction
            int rem = (velocity = desiredV) + CallGuards.getRemainder(this);
            // With a remainder of 3, rem is 163, so scrollPos becomes 100 + 20 = 120 and subPixel
            // becomes 3.
            scrollPos = curr + (rem >> 3);
            subPixel = rem & 0b111;
        }

        // Snapping within 10 stops the halving from creeping toward the target without end.
        if (Dispatch.abs(targ - Dispatch.getCurrentPos(this)) < 10) scrollPos = StaticHelpers.getTargetPos(this);

        curr = Dispatch.getCurrentPos(this);
        int left = getLeft(this);
        int max = left + getHeight(this);
        // Animation ends only when both the current and the target position are within 10 of left
        // + height.
        if (curr >= max - 10 && StaticHelpers.getTargetPos(this) >= max - 10) animating = false;
    }


    /**
     * The fromUser parameter shadows the field, so the assignment below stores the argument.
     */
    public void startScroll(boolean fromUser) {
        if (SafeCalls.lookup(StaticHelpers.resourceHandle()) != null) hasTarget = true;
        this.animating = true;
        this.fromUser = fromUser;
        SupportUtils.requestUpdate(this);
    }

    public void paintBackground(CanvasWrapper g) {


    }

    public void refreshItems() {

        Widget iw = getItemWidget(this);
        // Each widget is updated when its input flag is set (12 item, 13 header, 5 overlay) or
        // when it is visible.
        if (iw != null && (ObjectAccessors.getFlags()[12] || SafeCalls.isVisible(iw))) {
            CallGuards.updateWidget(getItemWidget(this));
        }

        Widget hw = getHeaderWidget(this);
        if (hw != null && (ObjectAccessors.getFlags()[13] || SafeCalls.isVisible(hw))) {
            CallGuards.updateWidget(getHeaderWidget(this));
        }

        Widget ow = getOverlayWidget(this);
        if (ow != null && (ObjectAccessors.getFlags()[5] || SafeCalls.isVisible(ow))) {
            CallGuards.updateWidget(getOverlayWidget(this));
        }


        if (!Dispatch.isWide(this)) {

            // With no scroller, the method returns before commitScroll and flushFrame, so no
            // repaint is taken that frame.
            if (SafeCalls.getScroller() == null) return;

            if (SafeCalls.isReady()) {
                SafeCalls.stepScroll(SafeCalls.getScroller());
                this.cursor = ObjectAccessors.getScrollIndex(SafeCalls.getScroller());
            }


            boolean[] intr = ObjectAccessors.getFlags();
            // Flag 2 moves the cursor up and flag 8 moves it down; each flag is cleared so one
            // press moves one row. With 5 rows, moving up from 0 gives -1, which wraps to 4.
            if (intr[2]) {
                intr[2] = false;
                this.cursor = getCursor(this) - 1;
                if (this.cursor < 0) this.cursor = SupportUtils.getRowCount(this) - 1;
                FlingScroller s = SafeCalls.getScroller();
                // The scroller is moved to cursor times its scroll range, keeping the highlighted
                // row in view.
                Dispatch.setScrollPos(s, getCursor(this) * StaticHelpers.getScrollRange(s));
            }

            boolean[] intr2 = ObjectAccessors.getFlags();
            if (intr2[8]) {
                intr2[8] = false;
                this.cursor = getCursor(this) + 1;
                // Moving down from the last row wraps to 0: with 5 rows, 4 + 1 = 5 exceeds 4, so
                // the cursor becomes 0.
                if (this.cursor > SupportUtils.getRowCount(this) - 1) this.cursor = 0;
                FlingScroller s = SafeCalls.getScroller();
                Dispatch.setScrollPos(s, getCursor(this) * StaticHelpers.getScrollRange(s));
            }


            int c = getCursor(this);
            // A cursor of -1 leaves the previous selection in place.
            if(c != -1) this.selected = c;

        }

        SafeCalls.commitScroll();
        AppUtils.flushFrame();
    }


    /**
     * Sets the scroll limit to left + height, the same bound that updateScroll uses to stop
     * animating.
     */
    public void updateBounds() {
        int maxRight = getLeft(this) + getHeight(this);
        this.scrollLimit = maxRight;
        GameHelpers.refreshBounds();
    }


    public void layoutViews() {
        boolean wide = Dispatch.isWide(this);
        // Height is always 170; wide mode narrows the width from 170 to 118 and centres the box at
        // half-width 85 and half-height 59.
        this.height = 170;
        if (wide) {
            this.width = 118;
            this.left = StaticHelpers.screenWidth() / 2 - 85;
            this.top = SharedHelpers.getScreenHeight() / 2 - 59;
        } else {
            this.width = 170;
            this.left = StaticHelpers.screenWidth() / 2 - 85;
            int screenHeight = SharedHelpers.getScreenHeight();
            this.top = screenHeight / 2 - 85;
            // On a screen under 240 high the box moves up 10: at height 220, top is 110 - 85 - 10
            // = 15.
            if (screenHeight < 240) this.top -= 10;

        }


        this.scrollPos = getLeft(this);
        this.scrollLimit = 0;
        // The item count comes from the alternate list while the view is locked.
        this.itemCount = AppUtils.sizeOf(!isLocked(this) ? GameHelpers.getItems() : GameHelpers.getAltItems(this));

        // Both widgets are placed 5 below the box; the header widget's x is taken 68 back from the
        // box's right edge.
        if (SafeCalls.isReady()) {

            Widget iw = getItemWidget(this);
            int x = iw.offsetX = getLeft(this);
            int y = getTop(this);
            int h = getWidth(this);
            iw.offsetY = y + h + 5;
            Widget ow = getHeaderWidget(this);
            ow.offsetX = x + getHeight(this) - 68;
            ow.offsetY = y + h + 5;

        }
        this.scroller = new FlingScroller();
        int rowCount = SupportUtils.getRowCount(this);
        int rowGap = getGap(this);
        int listLeft = getLeft(this);
        int listTop = getTop(this);
        int headerHeight = getRowHeight(this);
        // The scroller area starts below the header band and is rowHeight shorter, with one row of
        // pitch gap per entry.
        StaticHelpers.setupScroller(scroller, rowCount, rowGap, listLeft, listTop + headerHeight, getHeight(this), getWidth(this) - headerHeight, true, 1);
        // Publishing the instance last means shown only ever refers to a fully laid-out view.
        shown = this;
    }


    public void draw(CanvasWrapper g) {
        if (!isLocked(this)) {
            ObjectAccessors.drawList(this, g);
        } else {
            AppContext.drawFallback(this, g);
        }


    }

    public void drawContents(CanvasWrapper g) {
        // The whole list is shifted left by the current scroll position before any drawing.
        SupportUtils.translate(g, -Dispatch.getCurrentPos(this), 0);

        // The frame starts 17 above the top so that it also encloses the title line drawn at top -
        // 7.
        AppHelper.drawFrame(g, getLeft(this), getTop(this) - 17, getHeight(this), getWidth(this) + 17, -1, true);




        GlyphFont f = ObjectAccessors.getDefaultFont();
        String title = GameHelpers.getTitle();
        AppUtils.drawGlyphs(f, g, title, getLeft(this) + getHeight(this) / 2, getTop(this) - 7, 2);

        int sel = getSelected(this);
        // Checking the selection against the item count keeps getAt in range; an empty list skips
        // the image.
        if(sel >= 0 && sel <= AppUtils.sizeOf(GameHelpers.getItems()) - 1) {
            Tile i1 = (Tile) ObjectAccessors.getAt(GameHelpers.getItems(), getSelected(this));
            if (SharedHelpers.glyphsOf(i1) != null) {
                SafeCalls.drawImage(StaticHelpers.resourceHandle(), g, SharedHelpers.glyphsOf(i1), StaticHelpers.screenWidth() / 2, getTop(this) + 45, 1, false);
            }
        }
        StaticHelpers.drawCenteredImage(StaticHelpers.resourceHandle(), g, StaticHelpers.screenWidth()/2, getTop(this) + 45, 1, CallGuards.getImage(StaticHelpers.resourceHandle()), false);
        int bgLeft = getLeft(this);
        int bgTop = getTop(this);
        int bgHeader = getRowHeight(this);
        ObjectAccessors.drawBackground(g, bgLeft, bgTop + bgHeader, getHeight(this), getWidth(this) - bgHeader - 10);



        AppContext.restoreCanvas(g);
        int boxLeft = getLeft(this);
        int boxTop = getTop(this);
        int boxHeader = getRowHeight(this);
        // Rows are clipped to the same area as the background panel: below the header band and 10
        // short of its bottom.
        SharedHelpers.clipRect(g, boxLeft, boxTop + boxHeader, getHeight(this), getWidth(this) - boxHeader - 10);

        FlingScroller n = SafeCalls.getScroller();

        if(n != null) SupportUtils.translate(g, 0, -AppHelper.getExtent(n));
            for (int j = 0; j < SupportUtils.getRowCount(this); ++j) {
                int x = getLeft(this) + 10;
                int prevTop = getTop(this);
                int prevGap = getGap(this);
                int prevHeight = getRowHeight(this);

                // With top 35, rowHeight 50 and gap 24, row 2 sits at y = 35 + 50 + 48 = 133.
                int y = prevTop + prevHeight + j * prevGap;
                FlingScroller s = SafeCalls.getScroller();

                // only rows that overlap the visible list area are drawn
                if(y + prevGap - (s != null ? AppHelper.getExtent(s) : 0) >= prevTop + prevHeight && y - (s != null ? AppHelper.getExtent(s) : 0) <= prevTop + prevHeight + getWidth(this)) {
                    Tile i = (Tile) ObjectAccessors.getAt(GameHelpers.getItems(), j);

                    GlyphFont font = SupportUtils.getRowFont();
                    if(j == getSelected(this)) {
                        font = GameHelpers.getHighlightFont();
                    }

                    String rowTitle = StaticHelpers.labelOf(i);
                    if(rowTitle != null) AppUtils.drawGlyphs(font, g, rowTitle, x + 20, y, 0);

                    // A stack count takes priority; the unit count is shown only when the stack
                    // count is 0 or less, and both are right-aligned 20 in from the box edge.
                    if(ObjectAccessors.getStackCount(i) > 0) {
                        StringBuilder v = new StringBuilder();
                        SharedHelpers.append(v, ObjectAccessors.getStackCount(i));
                        CallGuards.appendTo(v, AppUtils.decodeWord(getCodes(), 6, 1, 3182));
                        CallGuards.appendTo(v, GameHelpers.getCountLabel());
                        String countText = GameHelpers.buildString(v);

                        AppUtils.drawGlyphs(font, g, countText, x + getHeight(this) - 20, y, 1);
                    } else if(SupportUtils.getUnitCount(i) > 0){
                        StringBuilder v = new StringBuilder();
                        SharedHelpers.append(v, SupportUtils.getUnitCount(i));
                        CallGuards.appendTo(v, SharedHelpers.decode(getCodes(), 7, 1, 691));
                        CallGuards.appendTo(v, Dispatch.getUnitText());
                        String countText = GameHelpers.buildString(v);
                        AppUtils.drawGlyphs(font, g, countText, x + getHeight(this) - 20, y, 1);
                    }

                    short[] icon = SharedHelpers.glyphsOf(i);
                    if(icon != null) {
                        AppUtils.drawIcon(g, icon[0], x, y, 0, 0);
                    }
                }
            }
        // Undoes the vertical scroll offset, whatever its size, before the clip is reset and the
        // widgets are drawn.
        SupportUtils.translate(g, 0, -SharedHelpers.translateYOf(g));
        AppHelper.flushCanvas(g);
        SafeCalls.resetClip(g);
        ObjectAccessors.drawBackground(g, 0, 0, StaticHelpers.screenWidth(), SharedHelpers.getScreenHeight());
        AppUtils.drawWidgets(SharedHelpers.getFrameRenderer(), g, getItemWidget(this), getOverlayWidget(this), getHeaderWidget(this));
    }

    public void requestUpdate() {
        dirty = true;
    }

    /** Marks the scrolled list for a repaint. */
    public static void commitScroll() {
        dirty = true;
    }

    /** Ends the frame: the pending repaint, if any, is taken. */
    public static void flushFrame() {
        // Handing dirty to paintFlag and clearing it makes any number of requests within a frame
        // produce a single repaint.
        paintFlag = dirty;
        dirty = false;
    }

    /**
     * True after any call to load, including one with an empty array.
     */
    public static boolean isReady() {
        return loaded;
    }

    public void drawFallback(CanvasWrapper g) {
        drawContents(g);
    }

    public static void drawBackground(FileStore graphics) {
    }

    public void refresh() {
        refreshItems();
    }

    /**
     * The cursor is left unchanged, so the next refreshItems copies it back into selected unless
     * it is -1.
     */
    public void reset() {
        scrollPos = 0;
        targetPos = 0;
        selected = 0;
        animating = false;
    }

    /**
     * Only x is used as the target; y is ignored, and the scroll is marked as not started by the
     * user.
     */
    public void scrollTo(int x, int y) {
        targetPos = x;
        startScroll(false);
    }

    public boolean hasMore() {
        // Compares against the static visibleCount, which is shared by every instance.
        return itemCount > visibleCount;
    }

    /**
     * A null array throws; an empty one gives zero items but still sets loaded.
     */
    public void load(byte[] data) {
        itemIds = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking makes the bytes unsigned, so the byte -1 is stored as 255.
            itemIds[i] = data[i] & 0xFF;
        }
        itemCount = data.length;
        loaded = true;
    }

    public void applyRoute(byte[] route) {
        load(route);
    }

    public void setFilter(String filter) {
        subtitle = filter;
        refresh();
    }

    public void showMessage(String message, LocalizedText first, LocalizedText second) {
        title = message;
        requestUpdate();
    }

    /** Rows of the given height that the text needs at the given width, at the row font's size. */
    public static int measure(int width, int height, String text) {
        // Both divisors are held to at least 1: width 100 and height 30 give 3 per row, so 7
        // characters need (7 + 2) / 3 = 3 rows.
        int perRow = Math.max(1, width / Math.max(1, height));
        return (text.length() + perRow - 1) / perRow;
    }

    public int scrollY;

    public boolean containsUnit(UnitView unit) {
        // Compares by identity, so an equal but distinct UnitView does not match.
        return focusedUnit == unit;
    }
}
