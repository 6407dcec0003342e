// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the JavaScript
// engine state (lock, status, listener).
package com.google.android.gms.internal.ads;

public class Qf {
    public final Object a = new Object();
    public int g;
    public Listener e;

    /** Told of an engine load failure. */
    public interface Listener {
        void b(Object result);
    }
}
