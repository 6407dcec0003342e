package wakelock;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import concurrent.MainThreadPoster;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

/**
 * The remote listeners of a service, with the registration cookies whose clients say they are
 * active. When the set of active cookies becomes empty or stops being empty, onChanged gets
 * Boolean.TRUE when none is active (the service may quit) or FALSE, on the main thread. A
 * listener whose process dies is made inactive.
 */
public final class ActiveConnectionsTracker<T extends IInterface> {
    public final MainThreadPoster mainTasks;
    public final Function1 onChanged;
    public final RemoteCallbackList<T> callbacks;
    /**
     * Guarded by its own monitor. noneActive is only changed while that monitor is held.
     */
    public final HashSet<Object> activeCookies = new HashSet<>();
    public boolean noneActive = true;

    public ActiveConnectionsTracker(MainThreadPoster mainTasks, Function1 onChanged) {
        this.mainTasks = mainTasks;
        this.onChanged = onChanged;
        this.callbacks = new RemoteCallbackList<T>() {
            @Override
            public void onCallbackDied(T callback, Object cookie) {
                // A dead client counts as inactive, so its cookie no longer keeps the set
                // non-empty.
                setActive(cookie, false);
            }
        };
    }

    public final void setActive(Object cookie, boolean active) {
        final boolean none;
        synchronized (this.activeCookies) {
            if (active) {
                // This is a set, so a cookie added twice and removed once ends up inactive.
                this.activeCookies.add(cookie);
            } else {
                this.activeCookies.remove(cookie);
            }
            none = this.activeCookies.isEmpty();
            // Only a change between empty and non-empty gets posted. Other changes stay silent.
            if (none == this.noneActive) {
                return;
            }
            this.noneActive = none;
        }
        // Posted after the lock is released. Each post carries the value of its own change.
        this.mainTasks.post(new Runnable() {
            @Override
            public void run() {
                onChanged.invoke(Boolean.valueOf(none));
            }
        });
    }
}
