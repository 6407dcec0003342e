// Stand-in for the Google Mobile Ads SDK's remote call that creates an ad loader
// (play-services-ads, behind AdLoader.Builder).
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.mg;

public final class LoaderServiceTask {
    public final ClientFactory factory;
    public final String adUnitId;

    public LoaderServiceTask(ClientFactory factory, Context context, String adUnitId, mg adapterCreator) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean remote) {
        return factory.newLoaderService(adUnitId);
    }
}
