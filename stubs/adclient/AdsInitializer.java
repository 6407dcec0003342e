// Stand-in for the Google Mobile Ads SDK's settings manager behind MobileAds.initialize
// (play-services-ads). It has no adapters to start, so initialization completes at once.
package adclient;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.mg;

import java.util.ArrayList;

public final class AdsInitializer {
    public static AdsInitializer instance;
    public final Object initLock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public Service service;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public final void connect(Context context) {
        if (service == null) {
            service = new Service();
        }
    }

    public final InitializationStatus currentStatus() {
        return new InitializationStatus(initialized);
    }

    /** Marks the SDK initialized and tells the listener set on the service. */
    public final void runInitialization(Context context) {
        InitializationListener listener = service.initializationListener;
        synchronized (initLock) {
            initialized = true;
            initializing = false;
        }
        if (listener != null) {
            listener.onInitialized(currentStatus());
        }
    }

    /** The SDK side that initialization talks to. */
    public static final class Service {
        public InitializationListener initializationListener;
        public mg adapterCreator;

        public void setInitializationListener(InitializationListener listener) {
            this.initializationListener = listener;
        }

        public void setAdapterCreator(mg creator) {
            this.adapterCreator = creator;
        }
    }
}
