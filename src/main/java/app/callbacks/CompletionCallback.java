package app.callbacks;

/**
 * Told when a client's call has completed.
 */
public interface CompletionCallback {
    /**
     * Run on the dispatcher's handler thread, one callback at a time.
     */
    void onComplete();
}
