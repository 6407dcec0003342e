package app.loader;

/**
 * Background loads hand out a Handle at once; the result is filled in when the load completes.
 */
public final class Loader {
    /**
     * One pending load; result stays null until it arrives, and a cancelled load delivers none.
     */
    public static final class Handle<T> {
        /**
         * Volatile, because the loading thread writes result and cancelled while other threads
         * read them without locks.
         */
        public volatile T result;
        public volatile boolean cancelled;
    }
}
