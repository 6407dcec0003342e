/*
 * Delivers track metadata for one index of a collection to a listener, in one of two forms chosen
 * by id. Variant 0 unwraps a remote ITrackInfoCallback from a TrackInfoForwarder and calls
 * onTrackInfoMissing when metadata is null, or onTrackInfo with its track id, title, artist, album
 * and duration; a RemoteException is only logged. Any other id passes the collection, index and
 * possibly null metadata straight to a local TrackInfoListener.
 */
package app.playback;

import android.os.RemoteException;

import com.galratec.musicplayer.audioservice.ServiceClient.TrackListener;

import bridge.TrackInfoForwarder;
import collection.CollectionTypes;
import collection.TrackCollection;
import collection.TrackMetadata;
import listeners.TrackInfoListener;
import remote.ITrackInfoCallback;

public final class TrackInfoTask implements Runnable {
    public final int id;
    public final Object listener;
    public final TrackCollection collection;
    public final int index;
    public final TrackMetadata metadata;

    /**
     * The variant id is the last argument, after listener, collection, index and metadata.
     */
    public TrackInfoTask(Object obj, TrackCollection collection, int i, TrackMetadata metadata, int i2) {
        this.id = i2;
        this.listener = obj;
        this.collection = collection;
        this.index = i;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        int i = this.id;
        TrackCollection collection = this.collection;
        Object obj = this.listener;
        switch (i) {
            case 0:
                TrackListener trackListener = (TrackListener) obj;
                ITrackInfoCallback trackInfoCallback = (ITrackInfoCallback) ((TrackInfoForwarder) trackListener).callback;
                int i2 = this.index;
                TrackMetadata trackMetadata = this.metadata;
                // Variant 0 needs a non-null collection, because both remote replies send its type
                // code and id.
                int type = collection.type;
                try {
                    if (trackMetadata == null) {
                        trackInfoCallback.onTrackInfoMissing(CollectionTypes.toCode(type), collection.id, i2);
                    } else {
                        trackInfoCallback.onTrackInfo(CollectionTypes.toCode(type), collection.id, i2, trackMetadata.trackId, trackMetadata.title, trackMetadata.artist, trackMetadata.album, trackMetadata.duration);
                    }
                    return;
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                TrackInfoListener trackInfoListener = (TrackInfoListener) obj;
                TrackMetadata metadataValue = this.metadata;
                trackInfoListener.onTrackInfo(collection, this.index, metadataValue);
                return;
        }
    }
}
