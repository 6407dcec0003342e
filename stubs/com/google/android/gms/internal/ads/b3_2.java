// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's Format.Builder copy.
package com.google.android.gms.internal.ads;

public class b3_2 {
    public String mimeType;
    public long o = Long.MAX_VALUE;

    public b3_2() {
    }

    public b3_2(Q3_2 format) {
        this.mimeType = format.mimeType;
        this.o = format.p;
    }

    public b3_2 f(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }
}
