package app.dispatch;

import app.client.Connector;

/**
 * One call waiting in a dispatcher; when it has run, the dispatcher moves on.
 */
public final class QueuedCall implements Runnable {
    public final Dispatcher dispatcher;
    public final Connector.CallbackWrapper callback;

    public QueuedCall(Dispatcher dispatcher, Connector.CallbackWrapper callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The finally block moves on even if the callback throws, so one failure does not stall
        // later calls.
        try {
            callback.run();
        } finally {
            dispatcher.next();
        }
    }
}
