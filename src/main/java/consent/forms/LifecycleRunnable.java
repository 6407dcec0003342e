/*
 * Runs a deferred call on its target, chosen by task id: 0 syncs a ConsentSync, 1 pauses an
 * AdFrame's controller, 2 calls w(1) on a vj, and any other id executes a Job.
 */
package consent.forms;

import adview.AdFrame;

import android.os.RemoteException;

import client.AdController;
import client.AdViewState;

import com.google.android.gms.internal.ads.hi;
import com.google.android.gms.internal.ads.vj;

import jobs.Job;

import support.AdLog;

public final class LifecycleRunnable implements Runnable {

    public final int taskId;
    public final Object target;

    public LifecycleRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((ConsentSync) target).sync();
                return;

            case 1:
                AdFrame adView = (AdFrame) target;
                try {
                    // An IllegalStateException anywhere in the pause is not rethrown; it is
                    // reported through hi.c for the view's context under the tag BaseAdView.pause.
                    AdViewState live = adView.state;
                    live.getClass();
                    try {
                        // keeps the checked handler below valid for the compiler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AdController ctl = live.controller;
                        // A frame with no controller yet is left unpaused.
                        if (ctl != null) {
                            ctl.pause();
                        }
                    } catch (RemoteException ex) {
                        AdLog.severe("#007 Could not call remote method.", ex);
                    }
                } catch (IllegalStateException ise) {
                    hi.c(adView.getContext()).a("BaseAdView.pause", ise);
                }
                return;

            case 2:
                vj cb = (vj) target;
                // A null vj target is skipped, not dereferenced.
                if (cb != null) {
                    try {
                        // keeps the checked handler below valid for the compiler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        cb.w(1);
                    } catch (RemoteException ex) {
                        AdLog.severe("#007 Could not call remote method.", ex);
                    }
                }
                return;

            default:
                Thread.currentThread();
                Job consumer = (Job) target;
                // getClass() makes a null Job fail with NullPointerException before execute is
                // reached.
                consumer.getClass();
                consumer.execute();
        }
    }
}
