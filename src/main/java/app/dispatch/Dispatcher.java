package app.dispatch;

import android.os.Handler;

import java.util.ArrayDeque;

/**
 * Runs queued calls one at a time, in order, on its handler's thread.
 */
public final class Dispatcher {
    public Handler handler;
    public final ArrayDeque<QueuedCall> pending = new ArrayDeque<>();
    public boolean running;

    /**
     * Synchronized with next, so a call enqueued just as the last one finishes is still posted.
     */
    public final synchronized void enqueue(QueuedCall call) {
        pending.add(call);
        if (!running) {
            next();
        }
    }

    /**
     * Posts the next call, or marks the dispatcher idle when none is left.
     */
    public final synchronized void next() {
        QueuedCall call = pending.poll();
        // Running stays true from post until the call finishes. Only next with an empty queue
        // clears it.
        running = call != null;
        if (call != null) {
            handler.post(call);
        }
    }
}
