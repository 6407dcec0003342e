// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), a rollout flag read through d().
package com.google.android.gms.internal.ads;

public final class pc {
    public static final pc d = new pc(false);
    public final Object value;

    public pc(Object value) {
        this.value = value;
    }

    public final Object d() {
        return value;
    }
}
