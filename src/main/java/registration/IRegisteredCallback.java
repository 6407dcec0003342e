package registration;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import client.ResultCallback;

/**
 * Told, once a listener is registered, the handle through which its client reports whether it is
 * active.
 */
public interface IRegisteredCallback extends IInterface {
    void onRegistered(ResultCallback registration) throws RemoteException;

    abstract class Stub extends Binder implements IRegisteredCallback {
        /**
         * Both ends must use this exact string, or the binder attached under it will not match.
         */
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.IClientHandle";

        public Stub() {
            // Attaching makes queryLocalInterface on this binder return this object.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
