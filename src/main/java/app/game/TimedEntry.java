package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;

/**
 * One queued line, stamped with its creation time so its age can be shown.
 */
public class TimedEntry {

    final TaskQueue queue;

    public String playerName;

    public String detail;

    public long displayTime;

    public long time;

    public String label() {
        return playerName;
    }

    private static final short[] S = {731,2873,702};

    public TimedEntry(TaskQueue callback, String playerName, String detail) {
        this.queue = callback;
        this.playerName = playerName;
        this.detail = detail;
        // Creation time in milliseconds, the base for elapsedText.
        this.displayTime = ObjectAccessors.now();
    }

    public static String textOf(Object o) { return (AppUtils.stateOk() > 0) ? ((TimedEntry) o).elapsedText() : null; }
    public static short[] scrambled() { return (GameHelpers.tableReady() > 0) ? S : null; }

    private String elapsedText() {
        // Age in whole seconds; for example 125000 ms gives 125.
        long elapsed = (ObjectAccessors.now() - StaticHelpers.startTimeOf(this)) / 1000;
        long secs = elapsed, mins = 0;
        // Under 60 seconds the minutes stay 0; 125 seconds becomes 2 minutes and 5 seconds.
        if (secs >= 60) {
            mins = secs / 60;
            secs %= 60;
        }
        return GameHelpers.toText(AppContext.appendLong(CallGuards.append(AppContext.appendLong(new StringBuilder(),
            mins), SupportUtils.sliceText(scrambled(), 0, 1, 737)), secs));
    }

    /**
     * Joins three parts with single-character separators taken from the table.
     */
    public String describe() {
        return GameHelpers.toText(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(new StringBuilder(),
            Dispatch.idOf(this)), GameHelpers.sliceKey(scrambled(), 1, 1, 2836)),
            AppContext.labelOf(this)), GameHelpers.sliceKey(scrambled(), 2, 1, 659)),
            textOf(this)));
    }
}
