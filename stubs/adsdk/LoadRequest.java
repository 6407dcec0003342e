// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder
// (com.google.android.gms.ads.AdRequest). payload is the request data handed to the loader.
package adsdk;

import android.os.Bundle;

public final class LoadRequest {
    public final Bundle payload;

    public LoadRequest(Builder builder) {
        this.payload = new Bundle(builder.extras);
    }

    /** Collects the request's extras. */
    public static final class Builder {
        public final Bundle extras = new Bundle();
    }
}
