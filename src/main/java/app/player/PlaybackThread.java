package app.player;

import android.content.Context;

import java.util.ArrayList;

import app.audio.AudioPipeline;
import connector.WorkerRunnable;
import core.LockCondition;
import session.PlaybackSession;

/**
 * The thread that plays, also the audio worker that connector.WorkerRunnable 2 runs (at urgent
 * audio priority, one process pass at a time while running): it prepares the controller it is
 * given, polls it while it has work (bufferPercent below 100), and otherwise waits until
 * signalled. A controller that is replaced or left when running is cleared gets released. Tasks
 * posted to it run at the start of its next pass.
 */
public final class PlaybackThread extends Thread {
    public final LockCondition sync = new LockCondition();
    public final PlaybackSession session;
    public final Context context;
    public final Signaler signaler = new Signaler();
    /**
     * Cleared only by an interrupt in process. It is read under the lock.
     */
    public boolean running = true;
    /**
     * Set by setController, post and Signaler, and cleared at the start of each pass.
     */
    public boolean signalled;
    /**
     * next is written by other threads under the lock. active is touched only on this thread.
     */
    public PlaybackController next;
    public PlaybackController active;
    public final ArrayList<Runnable> tasks = new ArrayList<>();
    public ErrorReporter errorReporter = new ErrorReporter(null);

    /**
     * Wakes the thread after a controller recorded a request.
     */
    public final class Signaler {
        public final void signal() {
            LockCondition sync = PlaybackThread.this.sync;
            sync.lock.lock();
            try {
                PlaybackThread.this.signalled = true;
                sync.condition.signalAll();
            } finally {
                sync.lock.unlock();
            }
        }
    }

    public PlaybackThread(PlaybackSession session, Context context) {
        super("PlaybackThread");
        this.session = session;
        this.context = context;
    }

    /**
     * The controller to play from now on (null for none).
     */
    public final void setController(PlaybackController controller) {
        this.sync.lock.lock();
        try {
            this.next = controller;
            this.signalled = true;
            this.sync.condition.signalAll();
        } finally {
            this.sync.lock.unlock();
        }
    }

    /**
     * Runs the task on this thread, before its next prepare or poll.
     */
    public final void post(Runnable task) {
        this.sync.lock.lock();
        try {
            this.tasks.add(task);
            this.signalled = true;
            this.sync.condition.signalAll();
        } finally {
            this.sync.lock.unlock();
        }
    }

    @Override
    public final void run() {
        try {
            new WorkerRunnable(2, this, this.context).run();
        } finally {
            // On exit the last active controller is released, so none is left open.
            if (this.active != null) {
                this.active.release();
            }
        }
    }

    /**
     * One pass: waits until signalled or the controller has work, then prepares a new controller
     * or polls the current one. Its errors go to the controller.
     */
    public final void process(AudioPipeline pipeline) {
        PlaybackController active = this.active;
        PlaybackController wanted;
        ArrayList<Runnable> posted;
        this.sync.lock.lock();
        try {
            // Sleeps only while nothing is signalled, no new controller is waiting, and the
            // current one is absent or fully buffered. The loop also absorbs spurious wakeups.
            while (this.running && !this.signalled && this.next == active && (active == null || active.bufferPercent() >= 100)) {
                this.sync.condition.await();
            }
            if (!this.running) {
                return;
            }
            // Cleared under the lock, so a signal arriving after this wakes the next pass.
            this.signalled = false;
            wanted = this.next;
            // Taken and cleared under the lock, then run outside it, so threads posting are not
            // held up by them.
            posted = new ArrayList<>(this.tasks);
            this.tasks.clear();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt ends the thread: with running false, the worker stops calling process.
            this.running = false;
            return;
        } finally {
            this.sync.lock.unlock();
        }
        // Posted tasks run before any prepare or poll, so an effect change reaches the listener
        // ahead of new audio.
        for (Runnable task : posted) {
            task.run();
        }
        if (wanted != active) {
            if (active != null) {
                // The replaced controller is released before the new one is prepared.
                active.release();
            }
            // Set before prepare, so a controller whose prepare fails is still released later.
            this.active = active = wanted;
            if (active != null) {
                try {
                    active.prepare(this.session, this.signaler);
                } catch (Throwable th) {
                    // Prepare and poll failures go to the controller instead of ending the thread.
                    active.onError(th);
                }
            }
        } else if (active != null) {
            try {
                active.poll();
            } catch (Throwable th) {
                active.onError(th);
            }
        }
    }
}
