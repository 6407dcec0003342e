package app.client;

import app.callbacks.CompletionCallback;
import app.dispatch.Dispatcher;

/**
 * A client's connection whose completion callbacks run in order through its dispatcher.
 */
public final class Connector {
    public Dispatcher dispatcher;

    /**
     * Runs a completion callback when the dispatcher reaches it.
     */
    public static final class CallbackWrapper implements Runnable {
        public final CompletionCallback callback;

        public CallbackWrapper(CompletionCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
            // An exception propagates to QueuedCall, whose finally still moves the dispatcher on
            // to the next call.
            callback.onComplete();
        }
    }
}
