/*
 * Hands one task at a time from a caller thread to a worker and reports worker failures back. All
 * fields are guarded by lock. execute stores the task and waits on notEmpty until the field is
 * cleared. fail records an error and stop ends the queue, and both wake waiting callers so they
 * throw. A recorded error is thrown once, by the next execute or BufferedDecoder.pump, and then
 * cleared. notFull is also used by DecodeStepFunction to wait for buffers.
 */
package audio.decoder;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import errors.CompositeException;

import java.util.Collection;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Synchronized queue.
 */
public final class TaskQueue<T> {
    public final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();
    public final Condition notEmpty;
    public final Condition notFull;
    public Function1<? super T,Unit> task;
    /**
     * Set to false by both stop and fail, after which execute throws "Not running".
     */
    public boolean running;
    public boolean stopped;
    public Throwable error;

    public TaskQueue()
    {
        notEmpty = lock.newCondition();
        notFull = lock.newCondition();
        running = true;
    }

    /**
     * Hands a task over and blocks until it has been taken.
     */
    public final void execute(Function1<? super T, Unit> newTask)
    {
        try {
            ReentrantLock lockObj = lock;
            lockObj.lock();
            try {
                // Wakes a worker that is waiting for buffers in DecodeStepFunction so it can pick
                // up the new task.
                notFull.signalAll();
                Throwable root = error;
                if(root != null)
                {
                    error = null;
                    throw new DecoderException(root);
                } else {
                    if (!running) {
                        throw new DecoderException("Not running");
                    }
                }
                // There is a single slot: a new task replaces whatever is stored there.
                task = newTask;
                // Waits until another thread clears task. Each wakeup checks error and running
                // first, so a failure or stop ends the wait with an exception instead of hanging.
                do {
                    notEmpty.await();
                    root = error;
                    if(root != null)
                    {
                        error = null;
                        throw new DecoderException(root);
                    }
                    else if (!running) {
                        throw new DecoderException("Not running");
                    }
                } while(task != null);

            } finally {
                lockObj.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void stop()
    {
        Lock lockObj = lock;
        lockObj.lock();
        try {
            notFull.signalAll();
            // Wakes waiters on both conditions; a waiting execute then fails with "Not running".
            stopped = true;
            running = false;
            notEmpty.signalAll();
        } finally {
            lockObj.unlock();
        }
    }

    public final void fail(final Throwable newError) {
        ReentrantLock lockObj = lock;
        lockObj.lock();
        try {
            Throwable oldError = error;
            // A second error before the first is reported is merged with it into a
            // CompositeException, so neither is lost.
            error = oldError != null ? new CompositeException((Collection) ArraysKt.asList(new Throwable[]{oldError, newError})) : newError;
            running = false;
            notEmpty.signalAll();
        } finally {
            lockObj.unlock();
        }
    }

    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
