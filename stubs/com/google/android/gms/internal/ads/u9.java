// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the interstitial
// load request. The stand-in serves no ad, so every load ends in a no-fill error.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsdk.LoadError;
import interstitial.FullScreenAd;

public final class u9 {
    public final String adUnitId;
    public final FullScreenAd.LoadCallback callback;

    public u9(Context context, String adUnitId, Object request, int format, FullScreenAd.LoadCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public final void a() {
        callback.onAdFailedToLoad(LoadError.noFill());
    }
}
