// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): an ExoPlayer-backed video player with its cache state.
package com.google.android.gms.internal.ads;

public abstract class Zl {
    public h00 n;
    public Cache z;
    public long r;

    public abstract long s();

    public abstract long o();

    /** The cache state; o is true when the stream came from the cache. */
    public static class Cache {
        public boolean o;
    }
}
