// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a runnable that runs a scheduled task.
package com.google.android.gms.internal.ads;

public final class K_2 implements Runnable {
    public final int kind;
    public final eJ task;

    public K_2(int kind, eJ task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
