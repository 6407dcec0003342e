// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a video controller callback taking a playback state.
package com.google.android.gms.internal.ads;

public interface J8 {
    void c(int state);
}
