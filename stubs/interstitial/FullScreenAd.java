// Stand-in for the Google Mobile Ads SDK's InterstitialAd and InterstitialAdLoadCallback
// (com.google.android.gms.ads.interstitial). The stand-in serves no ad, so none is ever made.
package interstitial;

import android.app.Activity;

import adsdk.LoadError;
import showcallbacks.ShowCallback;

public abstract class FullScreenAd {
    public abstract void setShowCallback(ShowCallback callback);

    public abstract void show(Activity activity);

    /** Told how a load ended. */
    public abstract static class LoadCallback {
        public abstract void onAdFailedToLoad(LoadError error);

        public abstract void onAdLoaded(Object ad);
    }
}
