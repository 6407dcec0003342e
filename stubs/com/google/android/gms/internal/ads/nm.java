// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the native video view with its listener.
package com.google.android.gms.internal.ads;

public interface nm {
    Listener r();

    /** Takes the loaded media. */
    interface Listener {
        void z6(Object media);
    }
}
