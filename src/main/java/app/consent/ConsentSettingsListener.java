/*
 * Carries controller results into AdConsentHelper: ads permission goes to the form loader, and the
 * privacy-options flag is kept both in memory and in preferences.
 */
package app.consent;

public final class ConsentSettingsListener implements ConsentFormController.ConsentStateCallback {
    public final AdConsentHelper manager;

    public ConsentSettingsListener(AdConsentHelper adConsentHelper) {
        this.manager = adConsentHelper;
    }

    @Override
    public final void onAdsEnabledChanged(boolean z) {
        this.manager.formLoader.setAdsEnabled(z);
    }

    @Override
    public final void onPrivacyOptionsRequiredChanged(boolean z) {
        AdConsentHelper adConsentHelper = this.manager;
        // The in-memory flag is set first, so readers see the new value before the asynchronous
        // save completes.
        adConsentHelper.privacyOptionsRequired.set(z);
        adConsentHelper.prefs.prefs.edit().putBoolean("KEY_PRIVACY_OPTIONS_REQUIRED", z).apply();
    }
}
