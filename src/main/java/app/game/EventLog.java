package app.game;

import java.util.Vector;

/**
 * The events of the game in the order they happened.
 */
public class EventLog {
    public static final Vector<int[]> events = new Vector<>();

    public static void record(int type, int first, int second) {
        events.addElement(new int[]{type, first, second});
    }
}
