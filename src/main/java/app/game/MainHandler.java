/*
 * Handler that holds an activity and passes the guarded activity to
 * SupportUtils.handleActivityMessage for every message, whatever its contents.
 */
package app.game;

import android.os.Handler;
import android.os.Message;

import com.bradetro.dragonball.MainActivity;

import app.dispatch.Dispatch;

public class MainHandler extends Handler {

    final MainActivity activity;

    public MainHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        SupportUtils.handleActivityMessage(getActivity(this));
    }

    /**
     * Yields null when Dispatch.dispatchState() is zero or less, so handleActivityMessage can
     * receive null.
     */
    public static MainActivity getActivity(Object object) {
        if (Dispatch.dispatchState() <= 0) {
            return null;
        }
        return ((MainHandler) object).activity;
    }

}
