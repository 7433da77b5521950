/*
 * Background thread that prepares a looper, builds a handler for the stored activity with
 * Dispatch.makeTask and runs it through SafeCalls.runOn.
 */
package app.game;

import android.os.Handler;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.MainActivity;

import app.dispatch.Dispatch;

import app.util.SafeCalls;

public class StartupThread extends Thread {
    final MainActivity activity;
    public StartupThread(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Returns null when Dispatch.dispatchState() is zero or less; the cast requires a
     * StartupThread argument.
     */
    public static MainActivity getActivity(Object object) {
        if (Dispatch.dispatchState() <= 0) {
            return null;
        }
        return ((StartupThread) object).activity;
    }

    @Override
    public void run() {
        SharedHelpers.prepareLooper();
        Handler handler = Dispatch.makeTask(getActivity(this));
        SafeCalls.runOn(handler, 0);
    }
}
