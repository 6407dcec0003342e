package ibaseservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A session a service opened for a connector: it hears whether the app is in the foreground.
 */
public interface IServiceSession extends IInterface {
    void onForegroundChanged(boolean inForeground) throws RemoteException;

    abstract class Stub extends Binder implements IServiceSession {
        public Stub() {
            // Attaching the descriptor lets queryLocalInterface hand this same object to callers
            // in the same process.
            attachInterface(this, "com.galratec.iservice.ibaseservice.IServiceSession");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
