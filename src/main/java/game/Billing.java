package game;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;
import app.game.PurchaseService;

public class Billing {
    public static final int REQUEST_CODE = 1001;
    public PurchaseService service;

    /** Starts the store's purchase flow for the product; false when it could not be started. */
    public boolean purchase(Activity activity, String productId) {
        if (service == null) {
            return false;
        }
        Bundle result = service.getBuyIntent(3, activity.getPackageName(), productId, "inapp");
        PendingIntent intent = result != null ? (PendingIntent) result.getParcelable("BUY_INTENT") : null;
        if (intent == null) {
            return false;
        }
        try {
            activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE, null, 0, 0, 0);
            return true;
        } catch (IntentSender.SendIntentException e) {
            return false;
        }
    }
}
