package app.game;

import com.bradetro.dragonball.AppContext;

import app.dispatch.CallGuards;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class TimeLogger {
    /** The running tour's timing. */
    public static TimeFormat lastTime;
    public static String chatKind;

    /**
     * The timestamps are in milliseconds; only the difference endTime minus startTime, in whole
     * seconds, is drawn.
     */
    public static void logElapsed(int x, int y, CanvasWrapper g, int endTime, long startTime) {
        long now = ObjectAccessors.now();
        long tourStart = GameHelpers.startOf(AppUtils.lastTime());
        long tourElapsed = now - tourStart;
        // Remaining tour time in seconds, based on the last recorded tour start.
        long timeLeft = (GameHelpers.durationOf(AppUtils.lastTime()) - tourElapsed) / 1000;
        long elapsed = (endTime - startTime) / 1000;
        AppUtils.emit(SafeCalls.chatKind(), g,
            GameHelpers.toText(CallGuards.append(AppContext.appendLong(new StringBuilder(), elapsed), AppHelper.labelOther())),
            x, y, 0);
    }
}
