// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the context
// provider.
package com.google.android.gms.internal.ads;

public interface cn extends EY {
}
