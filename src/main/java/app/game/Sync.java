/*
 * Runs the queued guarded calls once SupportUtils is enabled and the current time has passed its
 * delay, clearing pending first and reporting any exception instead of throwing it.
 */
package app.game;

import com.bradetro.dragonball.Errors;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.ObjectAccessors;

public class Sync {
    public static boolean pending;
    public static int counter = 0;
    public static long lastTime;
    /** Time before which tick does nothing. */
    public static long delay;
    public short version;

    public void step() {
        tick();
    }

    public static void tick() {
        long now = ObjectAccessors.currentTime();

        // The time comparison is strict, so a time exactly equal to the delay still skips the
        // work.
        if (SupportUtils.isEnabled() && now > SupportUtils.getDelay()) {
            // Cleared before the calls run, so it stays cleared even if they throw.
            pending = false;

            try {
                if (StaticHelpers.getCount() > 0) {
                    CallGuards.execute(GameHelpers.getList(), StaticHelpers.getCount(), null);
                }
            } catch (Exception ex) {
                Errors.report(ex);
            }
        }
    }
}
