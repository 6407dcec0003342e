package interstitial;

import ads.nativead.InterstitialLoader;

/**
 * The activity's interstitial: the ad loader that keeps one full-screen ad ready.
 */
public final class Interstitial {
    public final InterstitialLoader ads;

    /**
     * ads is the ads.nativead loader; its loading starts through InterstitialCallback.onLoaded.
     */
    public Interstitial(InterstitialLoader ads) {
        this.ads = ads;
    }
}
