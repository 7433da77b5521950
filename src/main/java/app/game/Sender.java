package app.game;

import com.android.billingclient.api.SharedHelpers;

import app.dispatch.Dispatch;

import app.util.AppUtils;
import app.util.SafeCalls;

/**
 * Every call goes to whatever AppHelper.currentTarget() returns at that moment.
 */
public class Sender {
    public static MessageSender target = MessageSender.instance;

    public static Sender instance;

    /**
     * Creates a new instance whenever SafeCalls.senderInstance() reports none.
     */
    public static Sender getInstance() {
        if (SafeCalls.senderInstance() == null) {
            instance = new Sender();
        }
        return SafeCalls.senderInstance();
    }

    /**
     * The four values are passed through unchanged, in the same order.
     */
    public void send(byte a, byte b, byte c, short d) {
        AppUtils.transmit(AppHelper.currentTarget(), a, b, c, d);
    }

    public void sendPair(RecordList lo, RecordList hi, int data) {
        SharedHelpers.sendLists(AppHelper.currentTarget(), lo, hi, data);
    }

    public void flush() {
        SharedHelpers.setScreen(AppHelper.currentTarget());
    }

    public void reset() {
        Dispatch.reset(AppHelper.currentTarget());
    }
}
