/*
 * Draws a text key inside a clipped box: the text is centered when it fits and scrolls left when
 * it is wider. The scroll state lives in static fields shared by every caller. A changed key or
 * measured width restarts the scroll. After more than 50 idle frames the offset advances by one
 * per call until it reaches the text width, then restarts from near the right edge. resetTimer and
 * start clear the same counters, and start also sets the limit.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class BattleTimer {
    public Monster monster;

    /**
     * Offset subtracted from the text x while scrolling; because it is static, all boxes share one
     * scroll.
     */
    public static int frameCounter = 0;
    public static boolean timedOut = false;
    public static String currentKey = "";
    public static int limit = 0;
    public static int idleFrames = 0;
    public static boolean paused;

    public static void updateBattle(CanvasWrapper canvas, String key, int x, int y, int width, int height, GlyphFont font) {
        // a new text or a changed width restarts the scrolling
        if (SupportUtils.getLimit() != AppContext.measureText(font, key) || !StaticHelpers.sameText(StaticHelpers.getCurrentKey(), key)) {
            currentKey = key;
            frameCounter = 0;
            limit = AppContext.measureText(font, key);
            timedOut = false;
            idleFrames = 0;
        }
        // Clipping is set up before drawing and undone in reverse order afterwards, so any text
        // outside the box is cut off.
        ObjectAccessors.beginClip(canvas, x, y, width, height);
        AppContext.prepareCanvas(canvas);
        SharedHelpers.clipRect(canvas, x, y, width, height);

        int drawX, align;
        // Wide text is drawn with align 0 and shifted by the offset. Narrow text is drawn at the
        // box center with align 2.
        if (SupportUtils.getLimit() > width) {
            drawX = x - SupportUtils.getFrameCounter();
            align = 0;
        } else {
            drawX = x + width / 2;
            align = 2;
        }
        AppUtils.drawText(font, canvas, key, drawX, y, align);
        AppHelper.restoreCanvas(canvas);
        SafeCalls.resetCanvas(canvas);
        ObjectAccessors.endClip(canvas);

        // text wider than the box scrolls after a pause of 50 frames
        int textWidth = SupportUtils.getLimit();
        if (textWidth > width) {
            if (!SharedHelpers.isBattleTimerPaused()) {
                idleFrames = StaticHelpers.getIdleFrames();
                idleFrames++;
                if (idleFrames > 50) {
                    frameCounter = SupportUtils.getFrameCounter();
                    frameCounter++;
                    if (frameCounter >= textWidth) {
                        idleFrames = 0;
                        // Restart position example: width 200 gives -170, so the text starts at x
                        // + 170, 30 before the right edge.
                        frameCounter = -width + 30;
                        timedOut = true;
                    }
                }
            } else {
                // When paused with a negative offset, for example width 200 and offset -170, the
                // offset becomes -170 + (30 >> 1) = -155.
                int elapsed = SupportUtils.getFrameCounter();
                if (elapsed < 0) {
                    frameCounter = elapsed + ((width + elapsed) >> 1);
                }
                // A positive offset snaps back to 0. At 0, the idle count runs to 50 and then
                // clears timedOut.
                if (SupportUtils.getFrameCounter() > 0) {
                    frameCounter = 0;
                }
                if (SupportUtils.getFrameCounter() == 0) {
                    idleFrames = StaticHelpers.getIdleFrames();
                    idleFrames++;
                    if (idleFrames == 50) {
                        idleFrames = 0;
                        timedOut = false;
                    }
                }
            }
        }
    }

    public static void resetTimer() {
        frameCounter = 0;
        timedOut = false;
        idleFrames = 0;
    }

    public void start(byte mode, int duration) {
        frameCounter = 0;
        limit = duration;
        timedOut = false;
        idleFrames = 0;
    }
}
