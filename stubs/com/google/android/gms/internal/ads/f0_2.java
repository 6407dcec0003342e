// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's Assertions copy.
package com.google.android.gms.internal.ads;

public final class f0_2 {
    public static Object t(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
