package connector;

/**
 * Ties a connection to its connector: the connection reaches the connector through it, and the
 * init result of the connection lands here. A connected session becomes the connector's service and
 * callbacks; a failed init unbinds and leaves the restart to the next request for the service.
 */
public final class ConnectorOptions implements BoundServiceConnection.Listener {
    public final BaseServiceConnector connector;

    public ConnectorOptions(BaseServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void onFailure(BoundServiceConnection connection) {
        // Unbinds first, then flags the restart. The next request for the service does the
        // rebinding.
        connector.unbind();
        connector.restartPending = true;
    }

    @Override
    public final void onConnected(BoundServiceConnection connection, android.os.IInterface service, InitCallbackHandle handle) {
        // service and callbacks are set together, so both always belong to the same session.
        connector.service = service;
        connector.callbacks = handle;
    }
}
