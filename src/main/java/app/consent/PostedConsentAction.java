/*
 * Handler task behind AdConsentHelper.postAction. It gives the callback the loaded ad manager when
 * there is one. Otherwise, while ads are active and a current Activity exists, it shows the
 * built-in interstitial instead of calling back.
 */
package app.consent;

import ads.nativead.AdManager;
import ads.nativead.InterstitialHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import java.lang.ref.Reference;

public final class PostedConsentAction implements Runnable {
    public final AdConsentHelper helper;
    public final Function1 action;
    /**
     * The only constructor always sets this to true, so whether the fallback runs depends only on
     * the Activity.
     */
    public final boolean showDefaultInterstitial;

    public PostedConsentAction(AdConsentHelper adConsentHelper, Function1 callback) {
        this.helper = adConsentHelper;
        this.action = callback;
        this.showDefaultInterstitial = true;
    }

    @Override
    public final void run() {
        boolean z = true;
        final AdConsentHelper adConsentHelper = this.helper;
        Function1 callback = this.action;
        Intrinsics.checkNotNullParameter(adConsentHelper, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$action");
        AdManager adManager = (AdManager) adConsentHelper.formLoader.manager;
        if (adManager != null) {
            callback.invoke(adManager);
        } else if (adConsentHelper.active.get()) {
            final Activity activity;
            Reference reference = adConsentHelper.currentActivity;
            if (reference != null) {
                activity = (Activity) reference.get();
            } else {
                activity = null;
            }
            if (!this.showDefaultInterstitial || activity == null) {
                z = false;
            }
            if (z) {
                InterstitialHelper.showBuiltinAd(activity);
            }
        }
    }
}
