/*
 * Builds an AdsService on demand from a Context and an AdClient, each fetched from a source stored
 * at construction.
 */
package app.ads2;

import android.content.Context;

import client.AdClient;

import com.google.android.gms.internal.ads.EY;
import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.vY;

public final class AdsServiceFactory implements vY<AdsService> {
    public final EY contextProvider;
    public final EY clientProvider;

    public AdsServiceFactory(cn contextSource, on clientSource) {
        this.contextProvider = contextSource;
        this.clientProvider = clientSource;
    }

    @Override
    public final Object c() {
        // These casts assume the two sources yield a Context and an AdClient; any other type
        // throws ClassCastException here.
        Context context = (Context) this.contextProvider.c();
        AdClient client = (AdClient) this.clientProvider.c();
        return new AdsService(context, client);
    }
}
