// Stand-in for the Google Mobile Ads SDK's service registry (play-services-ads): clock, runtime
// state, preloads, scheduler and verifier.
package services;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.Dl;

import util.SharedSettings;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final Object clock = new Object();
    public final RuntimeState runtimeState = new RuntimeState();
    public final Dl preloads = new Dl();
    public final Object scheduler = new Object();
    public final Verifier verifier = new Verifier();

    /** Runtime state: exception reports and the shared settings. */
    public static final class RuntimeState {
        public final SharedSettings settings = new SharedSettings();

        public void reportException(String where, Throwable error) {
            Log.w("Ads", where, error);
        }

        public SharedSettings settings() {
            return settings;
        }
    }

    /** Checks a saved value against the SDK version. */
    public static final class Verifier {
        public boolean verify(Context context, String saved, String versionName) {
            return saved != null && saved.equals(versionName);
        }

        public void handle(Object item) {
            Log.d("Ads", "Verified " + item);
        }
    }
}
