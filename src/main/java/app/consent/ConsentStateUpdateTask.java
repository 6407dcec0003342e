/*
 * Handler task that ends the show step: it marks the form ready and no longer loading, then
 * reports the privacy-options flag and the ads permission to the controller's listener.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentStateUpdateTask implements Runnable {
    public final ConsentFormController controller;
    public final boolean privacyOptionsRequired;
    public final boolean adsEnabled;

    public ConsentStateUpdateTask(ConsentFormController consentFormController, boolean z, boolean z1) {
        this.controller = consentFormController;
        this.privacyOptionsRequired = z;
        this.adsEnabled = z1;
    }

    @Override
    public final void run() {
        ConsentFormController consentFormController = this.controller;
        Intrinsics.checkNotNullParameter(consentFormController, "this$0");
        // While formReady is true, requestConsentForm skips both steps until it is reset, as
        // ConsentSettingTask does when ads are turned back on.
        consentFormController.formReady = true;
        consentFormController.formLoading = false;
        ConsentFormController.ConsentStateCallback consentStateCallback = consentFormController.listener;
        consentStateCallback.onPrivacyOptionsRequiredChanged(this.privacyOptionsRequired);
        consentStateCallback.onAdsEnabledChanged(this.adsEnabled);
    }
}
