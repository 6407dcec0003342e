// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the ad client
// provider.
package com.google.android.gms.internal.ads;

public interface on extends EY {
}
