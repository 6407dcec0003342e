package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Reply to IAudioService.loadCollectionPage: the entry at an index of a collection type, as the
 * collection it opens and a position in it, or that there is none.
 */
public interface IItemCallback extends IInterface {
    /**
     * Sent instead of onItem when type has no entry at index.
     */
    void onNoItem(int type, int index) throws RemoteException;

    /**
     * itemType, collectionId and position say which collection the entry opens and where in it to
     * start.
     */
    void onItem(int type, int index, int itemType, long collectionId, int position) throws RemoteException;

    abstract class Stub extends Binder implements IItemCallback {
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.ICollectionPageCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
