package billing;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.consent.ConsentCallbacks;
import app.consent.ConsentSettingTask;
import consent.ConsentHelperHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts the "remove ads" purchase and keeps the Pro state; purchase updates come back through
 * ConsentCallbacks and a paid purchase makes the app Pro and switches ads off.
 */
public final class BillingController {
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";
    public final BillingClient client;
    public final Function1<Purchase, Unit> purchaseHandler;
    public boolean pro;

    /** True while the Pro upgrade can still be bought. */
    public final AtomicBoolean upgradeAvailable = new AtomicBoolean(true);

    public BillingController(Context context) {
        // Every paid remove_ads purchase in an update invokes this, so it can run more than once
        // per update.
        this.purchaseHandler = purchase -> {
            this.pro = true;
            this.upgradeAvailable.set(false);
            // Ads removed: switched off as by the ads switch, which is remembered.
            new ConsentSettingTask(ConsentHelperHolder.instance, false, 0).run();
            return Unit.INSTANCE;
        };
        // The application context is passed so the client does not keep an activity alive.
        this.client = new BillingClient(context.getApplicationContext(), new ConsentCallbacks(this));
    }

    /**
     * Runs cb once billing can answer; the client needs no connection step, so that is now.
     */
    public final void whenReady(Runnable cb) {
        // cb runs synchronously on the caller's thread, before whenReady returns.
        cb.run();
    }

    public final void purchase(Activity activity) {
        // PurchaseProcessor checks for this same constant, so the flow and the check always name
        // one product.
        client.launchBillingFlow(activity, PRODUCT_REMOVE_ADS);
    }
}
