// Stand-in for the Google Mobile Ads SDK's internal initialization listener (play-services-ads):
// hands the status to every queued listener once.
package adclient;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class InitializationListener {
    public final AdsInitializer initializer;

    public InitializationListener(AdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitialized(InitializationStatus status) {
        ArrayList<OnInitializationCompleteListener> queued;
        synchronized (initializer.initLock) {
            queued = new ArrayList<>(initializer.listeners);
            initializer.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : queued) {
            listener.onInitializationComplete(status);
        }
    }
}
