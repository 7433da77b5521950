/*
 * Starts an activity whose action string is built from a short table, passes one wrapped string as
 * an extra, and logs any exception instead of throwing. Each instance also keeps a queue of
 * SpriteTween entries, a pending flag and a state. attach queues an entry and sets pending, and
 * launch sets state to 1. cancel clears pending and the result code, and reset also zeroes the
 * state and empties the queue. The draw methods do nothing.
 */
package app.game;

import android.content.Intent;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class IntentLauncher {

    public static String[] actions;
    public static String[] extras;
    public int flags;
    public boolean pending;
    public SynchronizedList queue;
    public int requestCode;
    public int resultCode;
    public static android.app.Service service;
    public int state;
    public static int[][] table;
    /**
     * Holds 26 entries, the same length startIntent passes to AppUtils.getAction.
     */
    private static final short[] encodedValues = new short[]{2445, 2434, 2440, 2462, 2435, 2437, 2440, 2498, 2437, 2434, 2456, 2441, 2434, 2456, 2498, 2445, 2447, 2456, 2437, 2435, 2434, 2498, 2490, 2469, 2473, 2491};

    public void startIntent(String value) {
        try {
            try {
                Intent intent = new Intent(AppUtils.getAction(getEncodedValues(), 0, 26, 2540));
                StaticHelpers.putExtra(intent, CallGuards.wrapValue(value));
                AppUtils.startActivity(AppHelper.getContext(), intent);
            } catch (Exception e) {
                AppContext.logException(e);
            }
        } catch (Throwable t) {
            // only errors leave this method; exceptions from the handler are swallowed
            try {
                throw t;
            } catch (Exception ignored) {}
        }
    }

    public void stop() {
        AppContext.stopService(ObjectAccessors.getService());
    }

    public static short[] getEncodedValues() {
        // Hands out the table only while AppContext.getState() is negative, and null otherwise.
        return AppContext.getState() < 0 ? encodedValues : null;
    }

    public void attach(SpriteTween tween) {
        // queue must be assigned first, because unlike getCount this does not check for null.
        queue.addElement(tween);
        pending = true;
    }

    public int getCount() {
        return queue == null ? 0 : queue.size();
    }

    public void launch() {
        state = 1;
        pending = false;
    }

    public void cancel() {
        pending = false;
        resultCode = 0;
    }

    public void reset() {
        cancel();
        state = 0;
        if (queue != null) queue.removeAllElements();
    }

    /** Nothing of the launcher is drawn; the three draw entries meet here. */
    public void draw(Canvas2 canvas) {
    }

    public void paint(Canvas2 canvas) {
        draw(canvas);
    }

    public void render(Canvas2 canvas) {
        draw(canvas);
    }

    public static byte typeOf(int index) {
        // Narrows the row's first cell to a byte, so 200 becomes -56; table must be set and the
        // index must be in range.
        return (byte) table[index][0];
    }
}
