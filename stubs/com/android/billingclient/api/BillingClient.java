// Stand-in for Google Play Billing (com.android.billingclient.api): BillingClient. The stand-in has no Play Store: every purchase flow answers that billing
// is unavailable, so nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public final class BillingClient {
    public final Context context;
    public final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes a product id; Play Billing takes BillingFlowParams.
     */
    public BillingResult launchBillingFlow(Activity activity, String productId) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available for " + productId);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    /** BillingClient.BillingResponseCode */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }
}
