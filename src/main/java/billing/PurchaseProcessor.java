/*
 * Reduces one billing update to the completed "remove ads" purchases and passes each of them to
 * the handler. The work happens in process, which uses its own arguments.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Applies one purchase update: each paid "remove ads" purchase goes to the handler; any other
 * answer changes nothing, and a failed one is logged.
 */
public final class PurchaseProcessor {
    public final Function1<Purchase, Unit> handler;
    public final BillingResult billingResult;
    public final List purchases;

    public PurchaseProcessor(Function1<Purchase, Unit> handler, BillingResult billingResult, List purchases) {
        this.handler = handler;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    public final void process(BillingResult result, List list) {
        // A null purchase list is treated like a failed response, even when the code is OK, so it
        // is logged and nothing is applied.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            Log.w("Billing", result.getDebugMessage());
            return;
        }
        for (Object item : list) {
            Purchase purchase = (Purchase) item;
            // Purchases in other states, such as pending, are skipped. A purchase also counts when
            // "remove ads" is one of several products. Repeated entries call the handler again.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(BillingController.PRODUCT_REMOVE_ADS)) {
                handler.invoke(purchase);
            }
        }
    }
}
