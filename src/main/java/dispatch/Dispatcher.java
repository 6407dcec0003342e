package dispatch;

import android.os.Handler;

import app.about.RunnableTask;
import events.Event;

/**
 * Delivers events to its sink on the handler's thread, in the order they were dispatched.
 */
public final class Dispatcher {
    public final Handler handler;
    public final Object sink;

    public Dispatcher(Handler handler, Object sink) {
        this.handler = handler;
        this.sink = sink;
    }

    public final void dispatch(Event event) {
        // Each event is its own posted task; one Handler runs its posts in order, which keeps
        // dispatch order.
        handler.post(new RunnableTask(1, this, event));
    }
}
