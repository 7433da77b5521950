package app.game;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * Binder-style interface. Every call takes the API version and package name first. Int results and
 * Bundles come back unchanged to the caller.
 */
public interface PurchaseService extends IInterface {
	int acknowledgePurchase(int version, String packageName, String token);

	int consumePurchase(int version, String packageName, String token);

	Bundle getBuyIntent(int version, String packageName, String sku, String type);

	Bundle getBuyIntentWithExtras(int version, String packageName, String sku, String type, String payload, Bundle extras);

	int isBillingSupportedWithExtras(int version, String packageName, String type, Bundle extras);

	Bundle getPurchaseIntent(int version, String packageName, String sku, String type, String payload);

	Bundle getPurchases(int version, String packageName, String type, String token, Bundle extras);

	Bundle getSkuDetails(int version, String packageName, String type, Bundle extras);

	/**
	 * Takes a list of skus and also a single sku, type and payload.
	 */
	Bundle getSkuDetailsList(int version, String packageName, List<String> skus, String sku, String type, String payload);

	int isBillingSupported(int version, String packageName, String type);

	/** The local billing stand-in. */
	static PurchaseService getInstance() {
		return PurchaseServiceStub.asInterface(null);
	}

	/** Asks for the purchase intent of one product; the result is its response code. */
	default int purchase(int requestCode, String productId, String payload) {
		Bundle result = getPurchaseIntent(PurchaseFlow.API_VERSION, null, productId, PurchaseFlow.ITEM_TYPE, payload);
		return result != null ? result.getInt(PurchaseServiceStub.RESPONSE_CODE) : -1;
	}

	default boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		return requestCode == PurchaseFlow.REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK && data != null;
	}
}
