package connector;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * One binding to the connector's service. When the service connects, the binder becomes the
 * service interface S, the connector makes the interface L handed to it, and initInternal starts
 * the init handshake under a fresh call token; a disconnect clears the connector's service and
 * resumes the start/bind retries. Both run on the connector's handler, for the current connection
 * only.
 */
public abstract class BoundServiceConnection<S extends IInterface, L extends IInterface, A> implements ServiceConnection {
    public final ConnectorOptions options;
    public final Listener listener;
    public boolean connected;
    public Object callToken;

    public BoundServiceConnection(ConnectorOptions options) {
        this.options = options;
        // options serves both as the path to the connector and as the listener for init results.
        this.listener = options;
    }

    public abstract S asInterface(IBinder binder);

    public abstract void initInternal(S service, L iface, Object callToken) throws RemoteException;

    @Override
    public final void onServiceConnected(ComponentName name, final IBinder binder) {
        final BaseServiceConnector connector = options.connector;
        // postIfCurrent runs the body on the connector's handler only while this is the current
        // connection, so callbacks from a replaced binding do nothing.
        connector.postIfCurrent(this, new Runnable() {
            @Override
            public void run() {
                BoundServiceConnection<S, L, A> connection = BoundServiceConnection.this;
                connection.connected = true;
                // Each connect gets a new token, so replies from an earlier session cannot be
                // taken for this one.
                Object token = new Object();
                connection.callToken = token;
                try {
                    // The cast to L is unchecked, so createInterface must return the type this
                    // subclass expects.
                    connection.initInternal(connection.asInterface(binder), (L) connector.createInterface(connection), token);
                } catch (RemoteException e) {
                    // A remote failure during init goes to the listener, which unbinds.
                    e.printStackTrace();
                    connection.listener.onFailure(connection);
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        final BaseServiceConnector connector = options.connector;
        connector.postIfCurrent(this, new Runnable() {
            @Override
            public void run() {
                BoundServiceConnection<S, L, A> connection = BoundServiceConnection.this;
                connection.connected = false;
                // With callToken cleared, late replies for the old session match no token.
                connection.callToken = null;
                // service and callbacks are cleared before the rebind is scheduled, so nothing
                // uses the dead binder meanwhile.
                connector.service = null;
                connector.callbacks = null;
                connector.scheduleRebind(connection);
            }
        });
    }

    /**
     * Receives the outcome of the init handshake on the connector's handler.
     */
    public interface Listener {
        void onFailure(BoundServiceConnection connection);

        void onConnected(BoundServiceConnection connection, IInterface service, InitCallbackHandle handle);
    }
}
