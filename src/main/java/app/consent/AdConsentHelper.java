/*
 * Ties ad loading to consent state. Construction builds the form loader, the consent form
 * controller (whose listener calls back into this helper) and a native ad registry, and seeds the
 * two atomic flags from stored preferences. requestConsentForm reloads any loaded ads, then moves
 * the controller's fetch-then-show sequence one step forward. postAction defers a callback onto
 * the handler thread.
 */
package app.consent;

import ads.nativead.AdManager;
import ads.nativead.AdUnit;
import ads.nativead.NativeAdRegistry;
import consent.forms.ConsentInformation;
import consent.forms.ConsentManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdConsentHelper {
    public final Context appContext;
    /**
     * Held weakly so a destroyed Activity can still be collected; every reader must handle both a
     * null reference and a cleared one.
     */
    public WeakReference<Activity> currentActivity;
    public final AdFormLoader formLoader;
    public final Handler handler;
    public final NativeAdRegistry registry;
    public final ConsentFormController formController;
    public final ConsentPreferences prefs;
    public final AtomicBoolean privacyOptionsRequired;
    public final AtomicBoolean active;

    public AdConsentHelper(ConsentPreferences consentPreferences, Context context, Handler handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.handler = handler;
        this.prefs = consentPreferences;
        // The application context, which outlives any single Activity, is what the form loader
        // receives.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        this.formLoader = new AdFormLoader(consentPreferences, applicationContext, handler);
        this.formController = new ConsentFormController(handler, new ConsentSettingsListener(this));
        this.registry = new NativeAdRegistry();
        // When the keys have never been written, privacy options default to not required and ads
        // default to active.
        this.privacyOptionsRequired = new AtomicBoolean(consentPreferences.prefs.getBoolean("KEY_PRIVACY_OPTIONS_REQUIRED", false));
        this.active = new AtomicBoolean(consentPreferences.prefs.getBoolean("KEY_ACTIVE", true));
    }

    public final void requestConsentForm(Activity activity) {
        // When a manager exists, the interstitial and every native unit are asked to load again
        // before consent is considered.
        AdManager manager = (AdManager) this.formLoader.manager;
        if (manager != null) {
            manager.interstitial.loadAd();
            for (AdUnit nativeAd : manager.units) {
                nativeAd.load();
            }
        }
        // The consent steps run only while the stored preference says ads are active and an
        // Activity is present; otherwise only the reload above happens.
        if (this.prefs.prefs.getBoolean("KEY_ACTIVE", true) && activity != null) {
            ConsentFormController controller = this.formController;
            // Fetch consent info first, then show the form once per session
            if (!controller.formReady) {
                if (controller.consentInfoReady) {
                    if (!controller.formLoading) {
                        ConsentInformation consentInformation = ConsentManager.forActivity(activity).getConsentInformation();
                        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(activity)");
                        controller.showConsentForm(activity, consentInformation);
                    }
                } else if (!controller.infoLoading) {
                    controller.fetchConsentInfo(activity, NoOpBooleanAction.INSTANCE);
                }
            }
        }
    }

    public final void postAction(Function1 callback) {
        // Posting defers the work to the handler's thread, where PostedConsentAction chooses
        // between the ad manager and the fallback.
        PostedConsentAction action = new PostedConsentAction(this, callback);
        this.handler.post(action);
    }
}
