// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a remote ad callback.
package com.google.android.gms.internal.ads;

public interface vj {
    void w(int code);
}
