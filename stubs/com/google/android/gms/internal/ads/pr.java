// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the dependency builder's checks.
package com.google.android.gms.internal.ads;

public final class pr {
    public static void o(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
