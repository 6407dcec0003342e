package base;

/**
 * Base of the in-process watchers: holds their listener list.
 */
public class Watcher {
    // a WeakListenerList
    public final Object listeners;

    /**
     * Subclasses cast listeners back to the list type they passed in.
     */
    public Watcher(Object listeners) {
        this.listeners = listeners;
    }
}
