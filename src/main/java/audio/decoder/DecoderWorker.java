package audio.decoder;

import codec.Decoder;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The decoder worker. Its thread opens the inner decoder from
 * the source, then runs each task handed over through the queue and, between tasks, one step.
 * Once the inner decoder has ended it waits for the next signal on notFull (a task, a pump or a
 * stop) after each step. A failure goes to the queue; on exit the inner decoder is released and the
 * queue stops running.
 */
public final class DecoderWorker implements Runnable {
    public final TaskQueue<Decoder> queue = new TaskQueue<Decoder>();
    public final Source source;
    public final Function1 step;

    public DecoderWorker(Source source, Function1 step) {
        this.source = source;
        this.step = step;
        // The fields are assigned before start, so the new thread sees them.
        new Thread(this, "Decoder").start();
    }

    @Override
    public final void run() {
        ReentrantLock lock = queue.lock;
        Decoder decoder = null;
        try {
            // A failing open goes to queue.fail like any other failure, and the finally still
            // marks the queue as not running.
            decoder = source.open();
            while (true) {
                Function1 task;
                lock.lock();
                try {
                    if (queue.stopped) {
                        break;
                    }
                    // The task is only read under the lock; it runs outside it, so the lock is not
                    // held during decoder work.
                    task = queue.task;
                } finally {
                    lock.unlock();
                }
                if (task != null) {
                    task.invoke(decoder);
                    lock.lock();
                    try {
                        queue.task = null;
                        // notEmpty is signalled when a task has finished and again when the worker
                        // exits.
                        queue.notEmpty.signalAll();
                    } finally {
                        lock.unlock();
                    }
                } else {
                    step.invoke(decoder);
                    if (decoder.isEnded()) {
                        lock.lock();
                        try {
                            // Checked again under the lock, so a task or stop posted after the
                            // step is not missed by waiting. A spurious wake only runs one more
                            // step.
                            if (queue.task == null && !queue.stopped) {
                                queue.notFull.await();
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable from open, a task or a step ends the loop.
            queue.fail(thrown);
        } finally {
            try {
                // The decoder is null when open failed.
                if (decoder != null) {
                    decoder.release();
                }
            } catch (Throwable thrown) {
                thrown.printStackTrace();
            }
            lock.lock();
            try {
                // Waiters on notEmpty are woken here too, so none waits on a worker that has
                // exited.
                queue.running = false;
                queue.notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Stops the worker; it releases the inner decoder as it exits.
     */
    public final void stop() {
        queue.stop();
    }
}
