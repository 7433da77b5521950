package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import java.util.Vector;

import app.util.AppUtils;
import app.util.ObjectAccessors;

public class TaskQueue {

    private Vector entries = new Vector<>();

    private static TaskQueue instance;
    public static boolean ready;

    /**
     * Holds the match prefix, two search markers and an offset used by enqueue.
     */
    private static final short[] S = {2810,2807,2795,2795,2400,6141,2423,2358,2414,2403,6067,2402,2358,2430,2431,6097,2424,2358,2402,6071,2431,2254,5715,2265,2200,2240,2253,5661,2252,2200,2256,2257,5759,2262,2200,2252,5657,2257,2405,6136,2418,2355,2411,2406,6070,2407,2355,2427,2426,6100,2429,2355,2407,6066,2426};

    public static Vector entriesOf(Object o) { return (StringDecoderE.level() > 0) ? ((TaskQueue) o).entries : null; }
    /**
     * Returns the shared instance only while AppHelper.state() is zero or below.
     */
    public static TaskQueue current() { return (AppHelper.state() <= 0) ? instance : null; }

    /**
     * Creates a fresh instance whenever current() reports none, then returns what current() gives.
     */
    public static TaskQueue getInstance() {
        if (current() == null) {
            instance = new TaskQueue();
        }
        return current();
    }

    public static short[] scrambled() { return (SupportUtils.enabledFlag() < 0) ? S : null; }

    /**
     * Lists entries downward from y = 30 in 10-pixel steps at x = 250; null slots are skipped and
     * take no space.
     */
    public void draw(CanvasWrapper g) {
        if (!StaticHelpers.isReady()) return;

        int y = 30;
        for (int i = 0; i < CallGuards.sizeOf(entriesOf(this)); i++) {
            TimedEntry entry = (TimedEntry) ObjectAccessors.elementAt(entriesOf(this), i);
            if (entry != null) {
                AppUtils.emit(SharedHelpers.getSmallFont(), g, CallGuards.keyOf(entry), 250, y, 0);
                y += 10;
            }
        }
    }

    /**
     * Only lines that start with the four-character prefix from the table are queued; all others
     * are ignored.
     */
    public void enqueue(String msg) {
        String decoded = AppContext.decodeLine(GameHelpers.normalize(msg));

        if (SharedHelpers.startsWith(decoded, SharedHelpers.decode(scrambled(), 0, 4, 2712))) {
            // The player name runs from index 4, just past the prefix, to the first marker.
            String playerName = SharedHelpers.substring(decoded, 4, GameHelpers.indexOf(decoded, AppUtils.sliceChars(scrambled(), 4, 17, 2326)));
            // The detail starts a fixed, parsed offset after the second marker.
            int startIdx = GameHelpers.indexOf(decoded, AppHelper.sliceText(scrambled(), 21, 17, 2232)) + SupportUtils.parseInt(CallGuards.sliceText(scrambled(), 38, 17, 2323));
            String detail = SupportUtils.substring(decoded, startIdx);

            // Keeps at most five entries: the newest is added first and the oldest, at index 0, is
            // then removed.
            if (CallGuards.sizeOf(entriesOf(this)) >= 5) {
                CallGuards.addEntry(entriesOf(this), new TimedEntry(this, playerName, detail));
                AppHelper.removeAt(entriesOf(this), 0);
            } else {
                CallGuards.addEntry(entriesOf(this), new TimedEntry(this, playerName, detail));
            }
        }
    }
}
