// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): an ad load error with code.
package com.google.android.gms.internal.ads;

public class BB {
    public final String message;
    public final int code;

    public BB(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
