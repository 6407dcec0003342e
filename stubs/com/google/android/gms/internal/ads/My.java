// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a deferred SDK callback.
package com.google.android.gms.internal.ads;

public interface My {
    void b();
}
