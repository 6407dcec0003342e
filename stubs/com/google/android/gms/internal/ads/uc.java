// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), a rollout flag read through d().
package com.google.android.gms.internal.ads;

public final class uc {
    public static final uc a = new uc(false);
    public static final uc b = new uc(false);
    public static final uc d = new uc(false);
    public final Object value;

    public uc(Object value) {
        this.value = value;
    }

    public final Object d() {
        return value;
    }
}
