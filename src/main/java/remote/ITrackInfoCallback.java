/*
 * Declares the two replies to a track request on a collection: a found track with its details, or
 * a miss for the same type, collection id and index. Its Stub registers itself under DESCRIPTOR,
 * so in-process lookups return the object itself.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Reply to IAudioService.loadItemPage: the track at an index of a collection, or that there is
 * none.
 */
public interface ITrackInfoCallback extends IInterface {
    void onTrackInfoMissing(int type, long collectionId, int index) throws RemoteException;

    void onTrackInfo(int type, long collectionId, int index, long trackId, String title, String artist, String album, long duration) throws RemoteException;

    abstract class Stub extends Binder implements ITrackInfoCallback {
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.IItemPageCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
