/*
 * A Loader whose load() wraps a new ad loader on the same handler in an Interstitial. Its onLoaded
 * passes a non-null result to the callback, which posts the ad load.
 */
package interstitial;

import android.content.Context;
import android.os.Handler;

import loading.Loader;

/**
 * Makes the activity's interstitial once started; while disabled it makes none and value stays
 * null.
 */
public final class InterstitialLoader extends Loader {
    public final Context context;
    public final InterstitialCallback callback;
    public boolean enabled;

    public InterstitialLoader(Context context, Handler handler, boolean enabled, InterstitialCallback callback) {
        super(handler);
        this.context = context;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object load() {
        return enabled ? new Interstitial(new ads.nativead.InterstitialLoader(context, handler)) : null;
    }

    @Override
    public final void onLoaded(Object loaded) {
        // While enabled is false, load() returns null and no callback runs, so no ad is loaded.
        if (loaded != null) {
            callback.onLoaded((Interstitial) loaded);
        }
    }
}
