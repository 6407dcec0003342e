// Stand-in for an internal interface of the Google Mobile Ads SDK (play-services-ads): a provider.
package com.google.android.gms.internal.ads;

public interface EY {
    Object c();
}
