// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a JavaScript
// engine reference that can be marked destroyable.
package com.google.android.gms.internal.ads;

public class Pf {
    public boolean destroyable;

    public final void k() {
        destroyable = true;
    }
}
