// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's TrackIdGenerator copy.
package com.google.android.gms.internal.ads;

public class c5 {
    public int d;
    public int next;

    public void a() {
        d = next;
    }

    public void b() {
        next++;
    }
}
