// Stand-in for an internal interface of the Google Mobile Ads SDK (play-services-ads): a factory.
package com.google.android.gms.internal.ads;

public interface vY<T> {
    Object c();
}
