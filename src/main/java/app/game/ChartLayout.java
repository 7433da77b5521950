/*
 * Holds the layout and cursor state of one chart cell and moves that cursor toward target points.
 * moveCursor limits each axis to one padding or height step from the left/top position, and
 * resetPosition jumps straight to that limit. computeScale turns a raw delta into per-axis step
 * sizes in scaleX and scaleY. drawCell picks an animation frame from the shared index and a
 * per-base tag byte before drawing. layoutRow picks a horizontal or vertical mode and stores
 * offsets, and position and extents are read through helper accessors rather than the fields.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class ChartLayout {
    public byte[] rowOrder;
    public Bounds bounds;
    public static Session image;
    public int index;
    public int maxRow;
    public Sprite2 sprite;
    public int[] table;
    public Target target;
    public boolean visible;

    public int column = 0;
    public int count;
    public boolean dirty = false;
    public boolean hidden = false;
    public Sprite footer;
    public int frame = 0;
    public int height;
    public Sprite header;
    public byte level;
    public boolean locked = false;
    public boolean active = false;

    public int padding;
    public int row;
    public int step = 1;
    public int value;
    public int width;
    public int xMode;
    public int yMode;

    /**
     * 24 entries: the first twelve count down from 12 to 1, then 0, and the rest count down from
     * 23 to 13.
     */
    public byte[] widgetIndices = {12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13};
    /**
     * The pattern 0,0,2,1,1,2 repeats four times across 24 entries.
     */
    public byte[] rowOffsets = {0, 0, 2, 1, 1, 2, 0, 0, 2, 1, 1, 2, 0, 0, 2, 1, 1, 2, 0, 0, 2, 1, 1, 2};
    public byte[] rowSpans = {2, 2, 3, 3, 3, 4, 5, 5, 5, 5, 5, 1, 0, 0, 0, 0, 0, 7, 6, 6, 6, 6, 6, 2};
    public int currentX;
    public int currentY;
    public int scaleX;
    public int scaleY;
    public int xOffset;
    public int yOffset;

    // Maps the value to one of 24 sectors of 15 units each; outside (15, 345] it yields 12.
    public int lookupSpacing(int y) {
        byte result;
        // Example: y=40 gives ((40-15)/15)+1 = sector 2, and y=345 gives sector 23.
        if (y <= 15 || y > 345) {
            result = 12;
        } else {
            int sector = ((y - 15) / 15) + 1;
            if (sector > 24) {
                sector = 24;
            }
            result = AppHelper.getRowOrder(this)[sector];
        }
        return result;
    }

    /**
     * The value is recomputed only when the target lies more than one unit right of the left edge.
     * On each axis, if the step is nonzero and the distance is at least that step, the cursor
     * stops at left+padding (or top+height) and keeps its scale. Otherwise it lands on the target
     * and that axis's scale is zeroed. Example: left 10, padding 5, targetX 30 gives a distance of
     * 20 ≥ 5, so currentX becomes 15.
     */
    public void moveCursor(int targetX, int targetY) {
        int dx = targetX - AppUtils.getLeft(this);
        int top = SharedHelpers.chartCurrentYOf(this);
        if (dx > 1) {
            value = GameHelpers.mapValue(this, AppContext.makePoint(dx, targetY - top));
        }
        if (SafeCalls.abs(CallGuards.getPadding(this)) > 0
                && SafeCalls.abs(AppUtils.getLeft(this) - targetX) >= SafeCalls.abs(CallGuards.getPadding(this))) {
            currentX = AppUtils.getLeft(this) + CallGuards.getPadding(this);
        } else {
            currentX = targetX;
            scaleX = 0;
        }
        if (SafeCalls.abs(SafeCalls.getHeight(this)) > 0
                && SafeCalls.abs(SharedHelpers.chartCurrentYOf(this) - targetY) >= SafeCalls.abs(SafeCalls.getHeight(this))) {
            currentY = SharedHelpers.chartCurrentYOf(this) + SafeCalls.getHeight(this);
        } else {
            currentY = targetY;
            scaleY = 0;
        }
    }

    public void resetPosition() {
        // The count is set one past the current index, and both coordinates move to the furthest
        // point moveCursor would allow.
        count = StaticHelpers.getIndex(this) + 1;
        currentX = AppUtils.getLeft(this) + CallGuards.getPadding(this);
        currentY = SharedHelpers.chartCurrentYOf(this) + SafeCalls.getHeight(this);
    }

    public void computeScale(int rawX, int rawY)
    {
        value = GameHelpers.mapValue(this, AppContext.makePoint(rawX, rawY));
        // A quotient of zero is raised to 1 so that the divisions below cannot divide by zero.
        int stepSize = AppContext.getDistance(rawX, rawY) / SafeCalls.getSpan(this);
        if (stepSize == 0) stepSize = 1;
        int snappedX = rawX / stepSize;
        int snappedY = rawY / stepSize;

        // When the quotient truncates to zero, the axis gets a unit step with the raw sign.
        // Because the test is rawX < stepSize, every negative raw value that divides to zero also
        // qualifies. Example: step 5 and rawY 3 give 0, which becomes 1.
        if (snappedX == 0 && rawX < stepSize) {
            snappedX = (rawX < 0) ? -1 : 1;
        }
        if (snappedY == 0 && rawY < stepSize) {
            snappedY = (rawY < 0) ? -1 : 1;
        }

        // The step never exceeds the raw magnitude, so a raw value of 0 forced to 1 above is
        // brought back to 0.
        if (SafeCalls.abs(snappedX) > SafeCalls.abs(rawX)) snappedX = rawX;
        if (SafeCalls.abs(snappedY) > SafeCalls.abs(rawY)) snappedY = rawY;

        scaleX = snappedX;
        scaleY = snappedY;
    }

    /**
     * Nothing is drawn for a null widget or one with zero frames. With more than 3 frames, the
     * offset alternates 0 and 3 every three indices. For example, 9 frames with index 4 give
     * offset 3, and a tag byte of 2 gives 3+3*2 = frame 9. With exactly 3 frames, third is 1, so
     * the frame is just the tag byte.
     */
    public void drawCell(CanvasWrapper canvas, Sprite widget, int mode, boolean useLeft) {
        int index;
        byte[] tagBytes;
        if (widget == null) return;
        int totalFrames = AppUtils.getCount(widget);
        if (totalFrames == 0) return;
        int third = totalFrames / 3;
        if (third < 1) third = 1;
        index = StaticHelpers.getIndex(this);
        int frameOffset;
        if (totalFrames > 3) {
            frameOffset = (((index / 3) % 2 == 0) ? 0 : 3);
        } else {
            frameOffset = index % third;
        }
        tagBytes = GameHelpers.getBytes(this);
        int baseIndex = AppContext.getBaseIndex(this);
        int frameBase = frameOffset + third * tagBytes[baseIndex];
        // Under three frames the tag byte is ignored and the frame cycles through (index/3) mod
        // the frame count.
        if (totalFrames < 3) {
            index = StaticHelpers.getIndex(this);
            frameBase = (index / 3) % totalFrames;
        }
        int frameTarget = useLeft ? ((StaticHelpers.getIndex(this) / 3) % totalFrames)
                                 : frameBase;
        int targetX = AppUtils.getLeft(this);
        int targetY = SharedHelpers.chartCurrentYOf(this);
        int y = StaticHelpers.getTable(this)[baseIndex];
        SharedHelpers.drawFrame(widget, frameTarget, targetX, targetY, y, mode, canvas);
    }

    public void layoutRow(int newRow) {
        row = newRow;
        int maxRow = StaticHelpers.getMaxRow(this);
        int left = AppUtils.getLeft(this);
        int targetTop = GameHelpers.getTop(this);
        int top = SharedHelpers.chartCurrentYOf(this);
        // The mode pair flips depending on whether the left edge is past the max row. Both offsets
        // are simple differences and may be negative.
        if (left > maxRow) {
            xMode = 2;
            yMode = 0;
        } else {
            xMode = 0;
            yMode = 2;
        }
        ObjectAccessors.setOffsets(this, maxRow - left, targetTop - top);
    }

    public static void flush(Canvas2 canvas) {
        canvas.flush();
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
