package game;

import java.util.Vector;

public class Scheduler {
    public static Vector tasks = new Vector();

    /** Runs and removes every queued task. */
    public static void tick() {
        while (!tasks.isEmpty()) {
            Runnable task = (Runnable) tasks.elementAt(0);
            tasks.removeElementAt(0);
            task.run();
        }
    }
}
