package events;

/**
 * Tells a ServiceClient's dispatcher that the library's collections of a type changed. variant
 * is always 1 at the callers; source is the ServiceClient.
 */
public final class CollectionEvent {
    public final int type;
    public final int variant;
    public final Object source;

    /**
     * Nothing is checked; all three values, including a null source, are stored as passed.
     */
    public CollectionEvent(int type, int variant, Object source) {
        this.type = type;
        this.variant = variant;
        this.source = source;
    }
}
