package ads.nativead;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ads.u9;

import actions.ActionTask;
import adsdk.LoadError;
import adsdk.LoadRequest;
import handlers.HandlerTask;
import interstitial.FullScreenAd;

/**
 * One full-screen ad slot with its own ad unit id: keeps at most one loaded ad, valid for 3 hours,
 * and changes its state on the handler's thread.
 */
public final class AdUnit {
    public final Handler handler;
    public final Context context;
    public final String adUnitId;
    public FullScreenAd ad;
    public boolean loading;
    public long lastLoadTime;

    public AdUnit(Handler handler, Context context, String unitIdSuffix) {
        this.handler = handler;
        this.context = context;
        // Only the suffix differs between slots, so each AdUnit gets its own full ad unit id.
        this.adUnitId = "ca-app-pub-0000000000000000/" + unitIdSuffix;
    }

    public final boolean isAdValid() {
        // 10800000 ms = 3 × 3600 × 1000, three hours. Because of abs, a clock set back more than
        // three hours also makes the ad expire.
        return ad != null && Math.abs(System.currentTimeMillis() - lastLoadTime) <= 10800000L;
    }

    /**
     * Starts a load unless a valid ad is held or a load is running.
     */
    public final void load() {
        // An ad that is held but expired does not block a load. The new ad replaces it when the
        // load succeeds.
        if (isAdValid() || loading) {
            return;
        }
        // Set before the request, so calls made while it runs start no second load. ActionTask
        // clears it on success.
        loading = true;
        final AdUnit unit = this;
        FullScreenAd.LoadCallback callback = new FullScreenAd.LoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadError loadAdError) {
                // SDK callbacks may arrive on another thread. Posting keeps every change to this
                // unit's state on the handler's thread.
                handler.post(new HandlerTask(0, unit));
            }

            @Override
            public void onAdLoaded(Object interstitialAd) {
                handler.post(new ActionTask(0, unit, interstitialAd));
            }
        };
        new u9(context, adUnitId, new LoadRequest(new LoadRequest.Builder()).payload, 3, callback).a();
    }
}
