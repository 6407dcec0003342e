// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): an ExoPlayer event payload.
package com.google.android.gms.internal.ads;

public final class RK {
    public final int code;

    public RK(int code) {
        this.code = code;
    }
}
