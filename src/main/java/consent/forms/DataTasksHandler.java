package consent.forms;

import android.os.Handler;
import android.os.HandlerThread;

import concurrent.SerialExecutor;
import events.ListenerRegistry;

/**
 * A named background thread for data work (MediaStore queries, artwork). Tasks run in order on
 * it; notifyEvent hands an event code to every listener of listenerRegistry on that thread.
 */
public final class DataTasksHandler {
    public final HandlerThread thread;
    public final Handler handler;

    // the SerialExecutor on this thread
    public final Object worker;

    // the ListenerRegistry told of events
    public final Object listenerRegistry;

    /**
     * priority is an android.os.Process thread priority (0 default, -1 slightly favoured).
     */
    public DataTasksHandler(String name, int priority) {
        this.thread = new HandlerThread(name, priority);
        // The thread is started first, because getLooper returns null for a thread that is not
        // alive.
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        // worker and execute post to the same Handler, so their tasks share one order.
        this.worker = new SerialExecutor(this.handler);
        this.listenerRegistry = new ListenerRegistry();
    }

    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }

    /**
     * Event 128 is sent for every call that comes in through the audio service's binder.
     */
    public final void notifyEvent(final int event) {
        final ListenerRegistry registry = (ListenerRegistry) this.listenerRegistry;
        // Listeners are told on this thread, after every task posted before the event.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                registry.notifyListeners(event);
            }
        });
    }

    /**
     * Tasks still queued are dropped.
     */
    public final void quit() {
        // The running task is not waited for, and posts made after this return false and never
        // run.
        this.thread.quit();
    }
}
