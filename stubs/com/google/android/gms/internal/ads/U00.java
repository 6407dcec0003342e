// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): an ExoPlayer listener wrapper.
package com.google.android.gms.internal.ads;

public class U00 {
    public Object b;
}
