// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's SectionPayloadReader copy.
package com.google.android.gms.internal.ads;

public interface S4 {
    void b(wL timestampAdjuster, r0_2 extractorOutput, c5 idGenerator);

    void d(AJ data);
}
