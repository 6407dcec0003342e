/*
 * Declares the reply that carries a collection type's item count. Its Stub registers itself under
 * DESCRIPTOR, so a queryLocalInterface with that string in the same process returns the object
 * itself.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Reply to IAudioService.loadCollection: how many items a collection type has.
 */
public interface IResultCallback extends IInterface {
    void onResult(int type, int count) throws RemoteException;

    abstract class Stub extends Binder implements IResultCallback {
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.ICollectionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
