package connector;

/**
 * What a connector tells its connected service through the session's callbacks.
 */
public interface ServiceCallbacks {
    /**
     * true when the connector's side has gone to the foreground, false when it left.
     */
    void onForegroundChanged(boolean inForeground);
}
