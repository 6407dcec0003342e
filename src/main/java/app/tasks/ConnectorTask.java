package app.tasks;

import connector.BaseServiceConnector;
import connector.BoundServiceConnection;
import connector.ConnectorOptions;

/**
 * Kind 1 (the only one) is the second half of BaseServiceConnector.restart: a new connection
 * becomes the current one, and the start/bind retries begin.
 */
public final class ConnectorTask implements Runnable {
    public final int kind;
    public final Object target;

    public ConnectorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind is never checked, and a target of any other type throws ClassCastException.
        BaseServiceConnector connector = (BaseServiceConnector) target;
        BoundServiceConnection connection = connector.createConnection(connector.handler, new ConnectorOptions(connector));
        // The new connection becomes current before its retries are scheduled.
        connector.currentConnection = connection;
        connector.scheduleRebind(connection);
    }
}
