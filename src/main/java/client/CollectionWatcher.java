package client;

import android.os.Handler;
import android.os.Looper;

import app.playback.CollectionCheckTask;
import base.Watcher;

/**
 * In-process watcher of library changes: tells its live listeners, on the main thread, that the
 * collections of a type changed.
 */
public final class CollectionWatcher extends Watcher {
    /**
     * Bound to the main looper, so posts run on the main thread whatever thread calls
     * notifyChanged.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CollectionWatcher() {
        super(new ListenerSet());
    }

    /**
     * The cast holds because the constructor always passes a ListenerSet.
     */
    public final void add(CollectionListener listener) {
        ((ListenerSet) this.listeners).add(listener);
    }

    public final void notifyChanged(int type) {
        this.handler.post(new CollectionCheckTask(type, 1, this));
    }
}
