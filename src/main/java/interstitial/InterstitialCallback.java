package interstitial;

import android.os.Handler;

/**
 * Told when the activity's interstitial is made: starts loading its ad on the handler.
 */
public final class InterstitialCallback {
    public final int kind;
    public final Handler handler;

    public InterstitialCallback(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    public final void onLoaded(Interstitial interstitial) {
        // Posted, not called, so loadAd runs on the handler's thread wherever onLoaded is called
        // from.
        handler.post(interstitial.ads::loadAd);
    }
}
