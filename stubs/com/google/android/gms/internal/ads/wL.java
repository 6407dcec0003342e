// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's TimestampAdjuster copy.
package com.google.android.gms.internal.ads;

public class wL {
    public long b;
    public long c = -9223372036854775807L;
    public long last = -9223372036854775807L;

    public synchronized long d() {
        return last;
    }

    public synchronized long e() {
        return b;
    }
}
