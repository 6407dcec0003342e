package ibaseservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The callback a service calls once the init it was asked for is done: the session, or null when
 * the init failed.
 */
public interface IBaseServiceCallback extends IInterface {
    /**
     * session is null when init failed; implementations must check it before use.
     */
    void onInitResult(IServiceSession session) throws RemoteException;

    /**
     * Unlike IServiceSession.Stub, this Stub attaches no interface descriptor.
     */
    abstract class Stub extends Binder implements IBaseServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
