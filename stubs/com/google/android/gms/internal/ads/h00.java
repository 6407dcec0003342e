// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the ExoPlayer copy inside the SDK.
package com.google.android.gms.internal.ads;

public interface h00 {
    void y(float volume);

    long t();

    long s();
}
