// Stand-in for Google Play Billing (com.android.billingclient.api): Purchase, its products and state. Only a test makes one: the stand-in sells nothing.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public final String productId;
    public final int purchaseState;

    /**
     * Play Billing builds a Purchase from JSON and a signature.
     */
    public Purchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /** Purchase.PurchaseState */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
