package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Reply to IAudioService.loadItem: the name of the library item of a type with an id, or that
 * there is none.
 */
public interface ItemCallback extends IInterface {
    /**
     * type and id name the library item the name belongs to.
     */
    void onItem(int type, long id, String name) throws RemoteException;

    /**
     * Sent instead of onItem when no item of that type has that id.
     */
    void onNoItem(int type, long id) throws RemoteException;

    abstract class Stub extends Binder implements ItemCallback {
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.IItemCallback";

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
