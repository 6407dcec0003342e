// Stand-in for the Google Mobile Ads SDK's AdLoader (com.google.android.gms.ads.AdLoader).
package adsdk;

import android.content.Context;

import adclient.LoaderService;

/**
 * Load forwards each request to the wrapped loader service.
 */
public final class AdLoaderHandle {
    public final Context context;
    public final LoaderService loader;

    public AdLoaderHandle(Context context, LoaderService loader) {
        this.context = context;
        this.loader = loader;
    }

    public void load(LoadRequest request) {
        loader.load(request);
    }
}
