package sync;

/**
 * Something that brings its state up to date with its source when asked.
 */
public interface Synchronizer {
    /**
     * Brings the state up to date on demand. The interface names no thread.
     */
    void refresh();
}
