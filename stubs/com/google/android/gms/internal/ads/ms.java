// Stand-in for an internal interface of the Google Mobile Ads SDK (play-services-ads): a consumer.
package com.google.android.gms.internal.ads;

public interface ms {
    void d(Object target);
}
