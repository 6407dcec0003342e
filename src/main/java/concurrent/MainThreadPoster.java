package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The main-thread task poster. post(r) posts r to the main looper while accepting is set; a service
 * clears accepting and the Handler's queue under lock when it is destroyed, so nothing posted runs
 * after that.
 */
public final class MainThreadPoster {
    public boolean accepting = true;

    // the main-looper Handler
    public final Handler handler = new Handler(Looper.getMainLooper());

    // guards accepting and handler
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * The check and the post share the lock, so nothing is posted between a service clearing
     * accepting and emptying the queue. Once accepting is cleared, runnables are dropped without
     * notice.
     */
    public final void post(Runnable runnable) {
        lock.lock();
        try {
            if (this.accepting) {
                this.handler.post(runnable);
            }
        } finally {
            lock.unlock();
        }
    }
}
