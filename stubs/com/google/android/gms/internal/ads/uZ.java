// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the ExoPlayer implementation.
package com.google.android.gms.internal.ads;

public class uZ {
    public static final int T = 0;
    public t00 p;
}
