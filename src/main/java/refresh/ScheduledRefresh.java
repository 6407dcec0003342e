package refresh;

/**
 * A refresh of its owner that is run later (DelayedAction posts it).
 */
public final class ScheduledRefresh {
    /**
     * The object whose refresh() the scheduled run calls.
     */
    public Owner owner;

    /**
     * What the scheduled refresh refreshes.
     */
    public interface Owner {
        void refresh();
    }
}
