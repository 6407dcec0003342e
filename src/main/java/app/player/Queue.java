package app.player;

/**
 * The play queue's order state; the shuffle order is rebuilt when the list's size changes.
 */
public final class Queue {
    /**
     * Holds no positions until the list's size is known.
     */
    public ShuffleOrder order = new ShuffleOrder(0, 0);

    /**
     * Told which item plays next, or that the list has run out.
     */
    public interface Callback {
        void onEmpty();

        void onLoaded(QueueItem item);
    }
}
