// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's TrackOutput copy.
package com.google.android.gms.internal.ads;

public interface M0_2 {
    void b(Q3_2 format);

    void c(int length, AJ data);

    void f(long timeUs, int flags, int size, int offset, Object cryptoData);
}
