// Stand-in for an internal service of the Google Mobile Ads SDK (play-services-ads), built from a
// context and the ad client.
package app.ads2;

import android.content.Context;

import client.AdClient;

public final class AdsService {
    public final Context context;
    public final AdClient client;

    public AdsService(Context context, AdClient client) {
        this.context = context;
        this.client = client;
    }
}
