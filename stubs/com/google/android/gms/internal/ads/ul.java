// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a video ad holder with its volume state and player.
package com.google.android.gms.internal.ads;

public class ul {
    public pl g;
    public Zl m;
}
