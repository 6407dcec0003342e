// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the ExoPlayer analytics event dispatcher.
package com.google.android.gms.internal.ads;

public interface t00 {
    void B(Object eventTime, int eventId, RK event);

    Object F();
}
