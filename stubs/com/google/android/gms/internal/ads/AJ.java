// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): ExoPlayer's ParsableByteArray copy.
package com.google.android.gms.internal.ads;

public class AJ {
    public byte[] data = new byte[0];
    public int position;

    public int n() {
        return data.length - position;
    }
}
