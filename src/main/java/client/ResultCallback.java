package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A registration handle: its client calls onResult(true) while it is active (for example shown)
 * and onResult(false) when it is not.
 */
public interface ResultCallback extends IInterface {
    void onResult(boolean active) throws RemoteException;

    abstract class Stub extends Binder implements ResultCallback {
        /**
         * Must match the descriptor the other side uses, or calls between processes do not match.
         */
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.IResultCallback";

        public Stub() {
            // Lets queryLocalInterface return this object directly to a caller in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
