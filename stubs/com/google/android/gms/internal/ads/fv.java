// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the native video fallback holder.
package com.google.android.gms.internal.ads;

public class fv {
    public zH a;
}
