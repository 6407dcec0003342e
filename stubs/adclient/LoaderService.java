// Stand-in for the Google Mobile Ads SDK's ad loader builder service (play-services-ads, behind
// AdLoader.Builder). It serves no ad: a load ends in no fill, and no native ad reaches the listener.
package adclient;

import android.util.Log;

import com.google.android.gms.internal.ads.Gh;
import com.google.android.gms.internal.ads.Vc;

import adsdk.LoadRequest;

public class LoaderService {
    public final String adUnitId;
    public Gh nativeAdListener;
    public Vc nativeAdOptions;

    public LoaderService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(Gh listener) {
        this.nativeAdListener = listener;
    }

    public void setNativeAdOptions(Vc options) {
        this.nativeAdOptions = options;
    }

    public LoaderService build() {
        return this;
    }

    public void load(LoadRequest request) {
        // Nobody is told of the failure; the SDK would call onAdFailedToLoad.
        Log.d("Ads", "No fill for " + adUnitId);
    }
}
