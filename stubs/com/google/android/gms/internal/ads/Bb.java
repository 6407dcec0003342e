// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads), an int flag key.
package com.google.android.gms.internal.ads;

public final class Bb extends Ab {
    public Bb(String name, int value) {
        super(name, value);
    }
}
