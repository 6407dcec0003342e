/*
 * Replies to a remote item request. run() unwraps the IItemCallback from the ReleaseCallback, then
 * calls onNoItem when no item was found, or onItem with the request's type code and id plus the
 * item's collection type code, collection id and position. A RemoteException is only logged.
 */
package app.playback;

import android.os.RemoteException;

import com.galratec.musicplayer.audioservice.ServiceClient.TrackCallback;

import collection.CollectionItem;
import collection.CollectionTypes;
import collection.TrackCollection;
import remote.IItemCallback;

public final class StatusTask implements Runnable {
    public final int collectionType;
    public final TrackCallback callback;
    public final CollectionItem item;
    public final int requestId;

    public StatusTask(TrackCallback trackCallback, int i, int i2, CollectionItem item) {
        this.callback = trackCallback;
        this.collectionType = i;
        this.requestId = i2;
        this.item = item;
    }

    @Override
    public final void run() {
        int i = this.requestId;
        TrackCallback trackCallback = this.callback;
        int i2 = this.collectionType;
        // The TrackCallback must be a ReleaseCallback, such as the one ControlTask creates, that
        // holds an IItemCallback.
        IItemCallback itemCallback = (IItemCallback) ((ReleaseCallback) trackCallback).playerHolder;
        CollectionItem collectionItem = this.item;
        try {
            if (collectionItem == null) {
                itemCallback.onNoItem(CollectionTypes.toCode(i2), i);
                return;
            }
            TrackCollection collection = collectionItem.collection;
            // The item must have a non-null collection, since its type and id are read for the
            // reply.
            itemCallback.onItem(CollectionTypes.toCode(i2), i, CollectionTypes.toCode(collection.type), collection.id, collectionItem.position);
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }
}
