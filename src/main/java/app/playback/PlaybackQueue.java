package app.playback;

/**
 * The play queue: the track playing now and the collection the next ones come from. Read and
 * changed from the main and the data thread; onChanged is told of every change.
 */
public final class PlaybackQueue {
    /**
     * Volatile so readers on other threads see the newest snapshot without the lock. Every change
     * replaces the whole QueueState.
     */
    public volatile QueueState state = new QueueState(null);
    public Runnable onChanged;

    public final synchronized void setCurrent(QueueState.Entry entry) {
        this.state = new QueueState(entry);
        // onChanged runs under this lock on the changing thread, so it must not block.
        changed();
    }

    /**
     * Drops the queue; the track playing goes on, but nothing follows it.
     */
    public final synchronized void clear() {
        this.state = new QueueState(null);
        changed();
    }

    private void changed() {
        Runnable onChanged = this.onChanged;
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
