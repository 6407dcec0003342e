/*
 * Runnable with two behaviours selected by type. Type 0 applies an ads on/off setting to an
 * AdConsentHelper, and any other type tells a player service connector's listeners about a service
 * event. The target must match the type, because it is cast without a check.
 */
package app.consent;

import ads.nativead.NativeAdRegistry;
import connector.BaseServiceConnector;
import connector.ListenerRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import service.PlayerServiceConnector;
import service.ServiceEvent;

import android.app.Activity;

import java.lang.ref.Reference;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class ConsentSettingTask implements Runnable {
    public final boolean enabled;
    public final int type;
    public final Object target;

    public ConsentSettingTask(Object obj, boolean z, int i) {
        this.type = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final void run() {
        int i = this.type;
        boolean z = this.enabled;
        Object obj = this.target;
        switch (i) {
            case 0:
                AdConsentHelper adConsentHelper = (AdConsentHelper) obj;
                Intrinsics.checkNotNullParameter(adConsentHelper, "this$0");
                ConsentPreferences consentPreferences = adConsentHelper.prefs;
                // When the requested value equals the stored one nothing happens, so repeated
                // posts of the same value have no effect. Otherwise the atomic flag and the stored
                // preference are updated together, the preference asynchronously through apply.
                if (z != consentPreferences.prefs.getBoolean("KEY_ACTIVE", true)) {
                    adConsentHelper.active.set(z);
                    consentPreferences.prefs.edit().putBoolean("KEY_ACTIVE", z).apply();
                    if (z) {
                        Reference reference = adConsentHelper.currentActivity;
                        // Turning ads back on requests the consent form again; a null activity
                        // there only refreshes loaded ads. The form step runs again, so the consent
                        // answer switches ads back on.
                        adConsentHelper.formController.formReady = false;
                        adConsentHelper.requestConsentForm(reference != null ? (Activity) reference.get() : null);
                        return;
                    }
                    // Turning ads off tells the loader to disable ads, then empties the native ad
                    // registry.
                    adConsentHelper.formLoader.setAdsEnabled(false);
                    NativeAdRegistry registry = adConsentHelper.registry;
                    IdentityHashMap callbacks;
                    // Copy before clearing, then run every registered callback once
                    IdentityHashMap map = new IdentityHashMap<>(callbacks = registry.callbacks);
                    callbacks.clear();
                    // Because of the copy, a callback that registers again during the loop lands
                    // in the emptied registry rather than in the map being iterated. For example,
                    // two stored callbacks each run once, and the registry stays empty unless one
                    // of them registers again.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        ((Function0) entry.getValue()).invoke();
                    }
                    return;
                }
                return;
            default:
                // Any type other than 0 casts the target to the connector and dispatches
                // ServiceEvent(1) through its client registry; the enabled flag is not read on
                // this path.
                BaseServiceConnector serviceConnector = (PlayerServiceConnector) obj;
                Intrinsics.checkNotNullParameter(serviceConnector, "this$0");
                ListenerRegistry listenerRegistry = (PlayerServiceConnector.Clients) serviceConnector.holder;
                listenerRegistry.getClass();
                listenerRegistry.dispatch(new ServiceEvent(1));
                return;
        }
    }
}
