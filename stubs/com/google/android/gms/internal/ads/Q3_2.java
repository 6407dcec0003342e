// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's Format copy.
package com.google.android.gms.internal.ads;

public class Q3_2 {
    public final String mimeType;
    public final long p;

    public Q3_2(b3_2 builder) {
        this.mimeType = builder.mimeType;
        this.p = builder.o;
    }
}
