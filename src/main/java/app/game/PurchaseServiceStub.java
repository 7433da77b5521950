package app.game;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the store's billing service. It answers unpaid: billing is there, nothing has been
 * bought, a purchase does not go through and nothing can be consumed.
 */
public class PurchaseServiceStub implements PurchaseService {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final IBinder binder;

    PurchaseServiceStub(IBinder binder) {
        this.binder = binder;
    }

    public static PurchaseService asInterface(IBinder binder) {
        return new PurchaseServiceStub(binder);
    }

    private static Bundle answer(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, code);
        return bundle;
    }

    private static Bundle nothingBought() {
        Bundle bundle = answer(OK);
        bundle.putStringArrayList(ITEM_LIST, new ArrayList<String>());
        bundle.putStringArrayList(DATA_LIST, new ArrayList<String>());
        bundle.putStringArrayList(SIGNATURE_LIST, new ArrayList<String>());
        return bundle;
    }

    private static Bundle noDetails() {
        Bundle bundle = answer(OK);
        bundle.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
        return bundle;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public int acknowledgePurchase(int version, String packageName, String token) {
        return ITEM_NOT_OWNED;
    }

    @Override
    public int consumePurchase(int version, String packageName, String token) {
        return ITEM_NOT_OWNED;
    }

    @Override
    public Bundle getBuyIntent(int version, String packageName, String sku, String type) {
        return answer(USER_CANCELED);
    }

    @Override
    public Bundle getBuyIntentWithExtras(int version, String packageName, String sku, String type, String payload, Bundle extras) {
        return answer(USER_CANCELED);
    }

    @Override
    public int isBillingSupportedWithExtras(int version, String packageName, String type, Bundle extras) {
        return OK;
    }

    @Override
    public Bundle getPurchaseIntent(int version, String packageName, String sku, String type, String payload) {
        return answer(USER_CANCELED);
    }

    @Override
    public Bundle getPurchases(int version, String packageName, String type, String token, Bundle extras) {
        return nothingBought();
    }

    @Override
    public Bundle getSkuDetails(int version, String packageName, String type, Bundle extras) {
        return noDetails();
    }

    @Override
    public Bundle getSkuDetailsList(int version, String packageName, List<String> skus, String sku, String type, String payload) {
        return noDetails();
    }

    @Override
    public int isBillingSupported(int version, String packageName, String type) {
        return OK;
    }
}
