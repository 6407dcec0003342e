// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a listener that
// takes a boolean state.
package com.google.android.gms.internal.ads;

public interface is {
    void C(boolean flag);
}
