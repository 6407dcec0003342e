// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a component built from a dependency, a context and a config string.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Wb {
    public final Dn dependency;
    public final Context context;
    public final String config;

    public Wb(Dn dependency, Context context, String config) {
        this.dependency = dependency;
        this.context = context;
        this.config = config;
    }
}
