// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the video volume state (muted, enabled, volume).
package com.google.android.gms.internal.ads;

public class pl {
    public boolean e;
    public boolean c;
    public float f;
}
