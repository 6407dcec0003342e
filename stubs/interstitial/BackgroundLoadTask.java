// Stand-in for the Google Mobile Ads SDK's background interstitial load (play-services-ads, the body
// of InterstitialAd.load). The stand-in serves no ad: the load ends in no fill.
package interstitial;

import android.content.Context;

import adsdk.LoadError;
import adsdk.LoadRequest;

public final class BackgroundLoadTask implements Runnable {
    public final LoadRequest request;
    public final FullScreenAd.LoadCallback callback;

    public BackgroundLoadTask(Context context, LoadRequest request, FullScreenAd.LoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAdFailedToLoad(LoadError.noFill());
    }
}
