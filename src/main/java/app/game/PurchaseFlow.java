package app.game;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import app.dispatch.Result;
import app.util.AppUtils;
import app.util.SafeCalls;
import dispatch.Buffers;

/**
 * One in-app purchase flow over the billing service: setup, purchase, result and lookup.
 */
public class PurchaseFlow {
    public static final int API_VERSION = 3;
    public static final String ITEM_TYPE = "inapp";
    public static final String BUY_INTENT = "BUY_INTENT";
    public static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final int REQUEST_CODE = 10001;

    public static final int STEP_NEW = 0;
    public static final int STEP_READY = 1;
    public static final int STEP_BUYING = 2;
    public static final int STEP_FINISHED = 3;

    public int step = STEP_NEW;
    private final Activity activity;
    private final String publicKey;
    private final PurchaseListener listener;
    private PurchaseService service;

    public PurchaseFlow(Activity activity, String publicKey, PurchaseListener listener) {
        this.activity = activity;
        this.publicKey = publicKey;
        this.listener = listener;
    }

    public static boolean isAvailable(Context context) {
        return context != null;
    }

    private String packageName() {
        return activity.getPackageName();
    }

    private static int code(Bundle bundle) {
        return bundle == null ? -1 : bundle.getInt(PurchaseServiceStub.RESPONSE_CODE, -1);
    }

    public void startSetup() {
        service = PurchaseServiceStub.asInterface(null);
        int code = service.isBillingSupported(API_VERSION, packageName(), ITEM_TYPE);
        if (code == PurchaseServiceStub.OK) {
            step = STEP_READY;
            listener.onConnected();
        } else {
            listener.onError(code, null);
        }
    }

    public boolean isReady() {
        return service != null && step >= STEP_READY && step != STEP_FINISHED;
    }

    /** Starts buying the item named by token; an answer without a buy intent is an error. */
    public void dispatch(String token) {
        if (!isReady()) {
            return;
        }
        Bundle bundle = service.getBuyIntent(API_VERSION, packageName(), token, ITEM_TYPE);
        PendingIntent intent = bundle == null ? null : bundle.getParcelable(BUY_INTENT);
        if (code(bundle) != PurchaseServiceStub.OK || intent == null) {
            listener.onError(code(bundle), null);
            return;
        }
        try {
            step = STEP_BUYING;
            activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            step = STEP_READY;
            listener.onError(-1, e);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        step = STEP_READY;
        String purchase = data == null ? null : data.getStringExtra(PURCHASE_DATA);
        if (resultCode == Activity.RESULT_OK && verify(purchase, data.getStringExtra(SIGNATURE))) {
            Result result = new Result();
            result.message = purchase;
            listener.deliverResult(purchase, result);
        } else {
            listener.onError(resultCode, null);
        }
        return true;
    }

    /** The purchase of the item named by token, or null when it was not bought. */
    public Result find(String token) {
        if (service == null) {
            return null;
        }
        Bundle bundle = service.getPurchases(API_VERSION, packageName(), ITEM_TYPE, null, null);
        if (code(bundle) != PurchaseServiceStub.OK) {
            return null;
        }
        ArrayList<String> items = bundle.getStringArrayList(PurchaseServiceStub.ITEM_LIST);
        ArrayList<String> data = bundle.getStringArrayList(PurchaseServiceStub.DATA_LIST);
        ArrayList<String> signatures = bundle.getStringArrayList(PurchaseServiceStub.SIGNATURE_LIST);
        if (items == null || data == null || signatures == null) {
            return null;
        }
        int index = items.indexOf(token);
        if (index < 0 || index >= data.size() || index >= signatures.size()
                || !verify(data.get(index), signatures.get(index))) {
            return null;
        }
        Result result = new Result();
        result.message = data.get(index);
        return result;
    }

    /**
     * Whether signature is the store's signature of data under the flow's public key (Base64 of an
     * X.509 RSA key). A purchase without a valid signature is not taken.
     */
    boolean verify(String data, String signature) {
        if (data == null || signature == null) {
            return false;
        }
        try {
            Signature check = AppUtils.getSignature("SHA1withRSA");
            check.initVerify(Buffers.buildPublicKey(AppUtils.getKeyFactory("RSA"),
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            SafeCalls.updateSignature(check, data.getBytes());
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    public void finish() {
        step = STEP_FINISHED;
        service = null;
        listener.onDisconnected();
    }
}
