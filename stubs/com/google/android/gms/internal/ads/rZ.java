// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): an ExoPlayer component holder.
package com.google.android.gms.internal.ads;

public class rZ {
    public uZ f;
}
