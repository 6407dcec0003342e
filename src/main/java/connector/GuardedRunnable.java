/*
 * Wraps a runnable so it runs only if its connection is still the connector's current one when the
 * handler reaches it.
 */
package connector;

public final class GuardedRunnable implements Runnable {
    public final BaseServiceConnector connector;
    public final BoundServiceConnection connection;
    public final Runnable runnable;

    public GuardedRunnable(BaseServiceConnector baseServiceConnector, BoundServiceConnection boundServiceConnection, Runnable runnable) {
        this.connector = baseServiceConnector;
        this.connection = boundServiceConnection;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        BaseServiceConnector baseServiceConnector = this.connector;
        BoundServiceConnection boundServiceConnection = this.connection;
        Runnable runnable = this.runnable;
        // Identity check at run time: an unbind or restart between the post and the run makes the
        // wrapped task a no-op.
        if (boundServiceConnection == baseServiceConnector.currentConnection) {
            runnable.run();
        }
    }
}
