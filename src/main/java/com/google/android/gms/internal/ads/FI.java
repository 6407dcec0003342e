package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The main-thread task poster. a(r) posts r to the main looper while f is set; a service clears f
 * and the Handler's queue under lock h when it is destroyed, so nothing posted runs after that.
 */
public final class FI {
    // accepting tasks
    public boolean f = true;

    // the main-looper Handler
    public Object g = new Handler(Looper.getMainLooper());

    // guards f and g
    public Object h = new ReentrantLock();

    public final void a(Runnable runnable) {
        ReentrantLock lock = (ReentrantLock) this.h;
        lock.lock();
        try {
            if (this.f) {
                ((Handler) this.g).post(runnable);
            }
        } finally {
            lock.unlock();
        }
    }
}
