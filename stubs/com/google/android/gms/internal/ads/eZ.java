// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): an ExoPlayer listener.
package com.google.android.gms.internal.ads;

public interface eZ {
}
