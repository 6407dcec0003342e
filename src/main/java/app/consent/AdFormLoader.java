package app.consent;

import ads.nativead.AdManager;

import android.content.Context;
import android.os.Handler;

/**
 * Holds the ad manager while ads may be requested: consent allows them and the user has not
 * switched them off (KEY_ACTIVE). Enabling creates the manager once and keeps an interstitial
 * loading; disabling drops it.
 */
public final class AdFormLoader {
    public final ConsentPreferences prefs;
    public final Context appContext;
    public final Handler handler;
    public AdManager manager;

    public AdFormLoader(ConsentPreferences consentPreferences, Context appContext, Handler handler) {
        this.prefs = consentPreferences;
        this.appContext = appContext;
        this.handler = handler;
    }

    /**
     * Takes the consent answer cached from an earlier session: it may start ads early, but only the
     * fresh answer (setAdsEnabled) turns them off.
     */
    public final void update(boolean canRequestAds) {
        // False is ignored here, so a stale refusal cannot switch off ads that the fresh answer
        // allows.
        if (canRequestAds) {
            setAdsEnabled(true);
        }
    }

    public final void setAdsEnabled(boolean enabled) {
        // A missing KEY_ACTIVE counts as true, so ads run until the user switches them off.
        if (enabled && this.prefs.prefs.getBoolean("KEY_ACTIVE", true)) {
            // The manager is reused across enables, so repeated consent updates never create a
            // second one.
            if (this.manager == null) {
                this.manager = new AdManager(this.appContext, this.handler);
            }
            this.manager.interstitial.loadAd();
        } else {
            // Disabling drops the manager together with anything it has loaded.
            this.manager = null;
        }
    }
}
