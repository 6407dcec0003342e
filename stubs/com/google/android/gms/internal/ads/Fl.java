// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): posts a preload
// progress event.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Fl implements Runnable {
    public final Rl preload;
    public final long buffered;
    public final long duration;

    public Fl(Rl preload, String url, String label, long buffered, long duration, long cached, long start, long total, boolean persistent, int inMemory, int onDisk) {
        this.preload = preload;
        this.buffered = buffered;
        this.duration = duration;
    }

    @Override
    public void run() {
        Log.d("Ads", "Precache progress " + buffered + "/" + duration + " for " + preload.j);
    }
}
