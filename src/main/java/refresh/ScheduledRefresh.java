package refresh;

/**
 * A refresh of its owner that is run later (DelayedAction posts it).
 */
public final class ScheduledRefresh {
    public final Owner owner;

    public ScheduledRefresh(Owner owner) {
        this.owner = owner;
    }

    /**
     * What the scheduled refresh refreshes.
     */
    public interface Owner {
        void refresh();
    }
}
