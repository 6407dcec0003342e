// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), a long flag key.
package com.google.android.gms.internal.ads;

public final class Cb extends Ab {
    public Cb(String name, long value) {
        super(name, value);
    }
}
