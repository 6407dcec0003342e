// Stand-in for an internal interface of the Google Mobile Ads SDK (play-services-ads): a failure
// callback of the JavaScript engine loader.
package com.google.android.gms.internal.ads;

public interface Lk {
    void a();
}
