package game;

import android.os.Bundle;

/** The billing service's sku query; the details come back as a Bundle. */
public interface BillingService {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);
}
