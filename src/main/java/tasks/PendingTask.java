package tasks;

import android.os.Handler;

/**
 * A runnable posted on a handler that has not run yet; cancel() takes it off the queue.
 */
public final class PendingTask {
    public final Handler handler;
    public final Runnable runnable;

    public PendingTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    /**
     * Removes every queued posting of this runnable on this handler. It does nothing once the
     * runnable has run.
     */
    public final void cancel() {
        handler.removeCallbacks(runnable);
    }
}
