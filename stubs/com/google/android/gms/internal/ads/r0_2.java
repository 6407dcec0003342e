// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's ExtractorOutput copy.
package com.google.android.gms.internal.ads;

public interface r0_2 {
    M0_2 r(int id, int type);
}
