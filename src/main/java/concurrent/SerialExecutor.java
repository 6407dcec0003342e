package concurrent;

import android.os.Handler;

/**
 * Runs posted tasks one at a time, in order, on the thread of its Handler.
 */
public final class SerialExecutor {
    public final Handler handler;

    public SerialExecutor(Handler handler) {
        this.handler = handler;
    }

    /**
     * Order and one-at-a-time follow from the Handler's single looper thread.
     */
    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }
}
