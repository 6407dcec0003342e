// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), a boolean flag key; the stand-in reads its default.
package com.google.android.gms.internal.ads;

public class Ab {
    public final String name;
    public final Object value;

    public Ab(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
