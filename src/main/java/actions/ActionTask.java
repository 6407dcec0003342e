/*
 * Posted from a load callback so that the ad, its load time and the cleared loading flag all
 * change together on the handler's thread. AdUnit.isAdValid measures its 3-hour window from the
 * time stamped here.
 */
package actions;

import ads.nativead.AdUnit;
import ads.nativead.InterstitialLoader;
import interstitial.FullScreenAd;

/**
 * Stores a loaded full-screen ad on the handler's thread; kind 0 for an AdUnit, any other kind for
 * an InterstitialLoader.
 */
public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object ad;

    public ActionTask(int kind, Object target, Object ad) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdUnit unit = (AdUnit) target;
                unit.ad = (FullScreenAd) ad;
                // The time is taken when this task runs, not when the ad arrived. Clearing loading
                // lets the next load() call start.
                unit.lastLoadTime = System.currentTimeMillis();
                unit.loading = false;
                return;
            default:
                // Any kind other than 0 lands here, so the target must be an InterstitialLoader or
                // the cast throws.
                InterstitialLoader loader = (InterstitialLoader) target;
                loader.interstitialAd = (FullScreenAd) ad;
                loader.lastLoadTime = System.currentTimeMillis();
                loader.loading = false;
                return;
        }
    }
}
