/*
 * Refreshes up to three related widgets and paints them. update checks the widgets from three
 * lookups in turn, and refreshes each one when its forced flag (5, 12 or 13) is set or SafeCalls
 * reports it ready. A refresh also consumes that flag, unpauses FrameRenderer, clears its dirty
 * mark and resets GameScreen.lockId. Because a refresh clears dirty, a flush call only keeps its
 * effect if it comes after update. draw shifts the canvas, paints the viewport and renders the
 * same three widgets.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;

public abstract class Widget2 {
    public Widget primary;
    public Widget secondary;
    public Widget tertiary;
    int frame = 0;
    public static Object viewport;

    /** Asks for a repaint once the update is done. */
    public static void flush() {
        FrameRenderer.dirty = true;
    }

    /** Drops the forced-refresh flags (5, 12, 13) that update reads. */
    public static void clear() {
        boolean[] flags = ObjectAccessors.flags();
        if (flags != null) {
            flags[5] = false;
            flags[12] = false;
            flags[13] = false;
        }
    }

    public void update() {
        Widget desc3 = GameHelpers.findWidget(this);

        // Flag 5 is read only when a widget was found, and the flags array must then have at least
        // 14 slots, because flags 12 and 13 are read below.
        if (desc3 != null && (ObjectAccessors.flags()[5] || SafeCalls.isReady(desc3))) {
            ObjectAccessors.flags()[5] = false;
            FrameRenderer.paused = false;
            GameScreen.lockId = -1;
            FrameRenderer.dirty = false;

            // The refresh acts on a second lookup rather than on desc3, so if that lookup returns
            // null the flag is still consumed but no refresh happens.
            Widget desc6 = GameHelpers.findWidget(this);

            if (desc6 != null) {
                CallGuards.refresh(desc6);
            }

            // Reset again so that any lock id the refresh leaves behind is replaced.
            GameScreen.lockId = -1;
        }
        Widget desc1 = StaticHelpers.findLinked(this);

        if (desc1 != null && (ObjectAccessors.flags()[12] || SafeCalls.isReady(desc1))) {
            ObjectAccessors.flags()[12] = false;
            FrameRenderer.paused = false;
            GameScreen.lockId = -1;
            FrameRenderer.dirty = false;

            Widget desc4 = StaticHelpers.findLinked(this);

            if (desc4 != null) {
                CallGuards.refresh(desc4);
            }

            GameScreen.lockId = -1;
        }
        Widget desc2 = ObjectAccessors.findActive(this);

        if (desc2 != null && (ObjectAccessors.flags()[13] || SafeCalls.isReady(desc2))) {
            ObjectAccessors.flags()[13] = false;
            FrameRenderer.paused = false;
            FrameRenderer.dirty = false;
            GameScreen.lockId = -1;

            Widget desc5 = ObjectAccessors.findActive(this);

            if (desc5 != null) {
                CallGuards.refresh(desc5);
            }

            GameScreen.lockId = -1;
        }

        // Runs on every update, whether or not any widget was refreshed.
        AppUtils.flush();
        SafeCalls.clear();
    }

    public void draw(CanvasWrapper canvas) {
        SupportUtils.translate(canvas, -Dispatch.getOriginX(canvas), -SharedHelpers.translateYOf(canvas));
        ObjectAccessors.paintWidget(canvas, 0, 0, StaticHelpers.getViewport(), SharedHelpers.getScreenHeight());
        Dispatch.dispatchDraw(SharedHelpers.getFrameRenderer(), canvas);
        AppUtils.renderAll(SharedHelpers.getFrameRenderer(), canvas, StaticHelpers.findLinked(this),
                GameHelpers.findWidget(this), ObjectAccessors.findActive(this));
    }
}
