package app.player;

import core.LockCondition;
import session.PlaybackSession;

/**
 * The thread that plays: it prepares the controller it is given, polls it while it has work
 * (bufferPercent below 100), and otherwise waits until signalled. A controller that is replaced
 * or left when running is cleared gets released.
 */
public final class PlaybackThread extends Thread {
    public final LockCondition sync = new LockCondition();
    public final PlaybackSession session;
    public final Signaler signaler = new Signaler();
    public boolean running = true;
    public boolean signalled;
    public PlaybackController next;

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

    public PlaybackThread(PlaybackSession session) {
        super("PlaybackThread");
        this.session = session;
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

    @Override
    public final void run() {
        PlaybackController active = null;
        try {
            while (true) {
                PlaybackController wanted;
                this.sync.lock.lock();
                try {
                    while (this.running && !this.signalled && this.next == active && (active == null || active.bufferPercent() >= 100)) {
                        this.sync.condition.await();
                    }
                    if (!this.running) {
                        break;
                    }
                    this.signalled = false;
                    wanted = this.next;
                } finally {
                    this.sync.lock.unlock();
                }
                if (wanted != active) {
                    if (active != null) {
                        active.release();
                    }
                    active = wanted;
                    if (active != null) {
                        try {
                            active.prepare(this.session, this.signaler);
                        } catch (Throwable th) {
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
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (active != null) {
                active.release();
            }
        }
    }
}
