/*
 * Connects by registering a binder callback with the service. The service's init result is turned
 * into an EventDispatchRunnable posted on the handler, tagged with the call token so that stale
 * results can be dropped.
 */
package connector;

import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;

import ibaseservice.IBaseServiceCallback;
import ibaseservice.IServiceSession;

public abstract class ServiceCallbackConnector<S extends IInterface, L extends IInterface> extends BoundServiceConnection<S, L, ServiceCallbacks> {
    public final Handler handler;

    public ServiceCallbackConnector(Handler handler, ConnectorOptions connectorOptions) {
        super(connectorOptions);
        this.handler = handler;
    }

    @Override
    public final void initInternal(final S s, L l, final Object callToken) throws RemoteException {
        registerCallback(s, l, new IBaseServiceCallback.Stub() {
            {
                // Registering the descriptor lets queryLocalInterface return this stub when the
                // caller is in the same process.
                attachInterface(this, "com.galratec.iservice.ibaseservice.IBaseServiceCallback");
            }

            @Override
            public final void onInitResult(IServiceSession session) {
                ServiceCallbackConnector<S, L> connector = ServiceCallbackConnector.this;
                // Binder callbacks arrive on a binder thread; posting moves the result onto the
                // handler's thread.
                connector.handler.post(new EventDispatchRunnable(connector, callToken, session, s, 0));
            }
        });
    }

    public abstract void registerCallback(IInterface service, IInterface serviceInterface, IBaseServiceCallback callback) throws RemoteException;
}
