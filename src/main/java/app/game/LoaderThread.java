/*
 * Background thread that prepares a looper, builds a handler for the stored activity with
 * Dispatch.makeTask and runs it through SafeCalls.runOn.
 */
package app.game;

import android.os.Handler;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.MainActivity;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.SafeCalls;

public class LoaderThread extends Thread {
    final MainActivity activity;
    public LoaderThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns null while GameHelpers.gameState() is zero or less; otherwise it casts, so any
     * argument that is not a LoaderThread throws ClassCastException.
     */
    public static MainActivity getActivity(Object object) {
        if (GameHelpers.gameState() <= 0) {
            return null;
        }
        return ((LoaderThread) object).activity;
    }

    @Override
    public void run() {
        SharedHelpers.prepareLooper();
        Handler handler = Dispatch.makeTask(getActivity(this));
        SafeCalls.runOn(handler, 0);
    }
}
