// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): posts a preload
// completion event.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Il implements Runnable {
    public final Rl preload;
    public final long duration;

    public Il(Rl preload, String url, String label, long duration) {
        this.preload = preload;
        this.duration = duration;
    }

    @Override
    public void run() {
        Log.d("Ads", "Precache complete (" + duration + ") for " + preload.j);
    }
}
