package app.core;

import android.app.Activity;

import billing.BillingController;

/**
 * The built-in ad screen's way to remove ads: it starts the "remove ads" purchase.
 */
public final class AdManager {
    public final Activity activity;
    public final BillingController billing;

    public AdManager(Activity activity, BillingController billing) {
        this.activity = activity;
        this.billing = billing;
    }

    public final void removeAds() {
        // The purchase flow starts from the activity given at construction.
        billing.purchase(activity);
    }
}
